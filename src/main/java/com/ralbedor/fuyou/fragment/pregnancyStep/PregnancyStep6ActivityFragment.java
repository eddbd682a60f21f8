/*
 * Shows one report row using type code "8". onCreateView binds the views and has getReportList set
 * the row's enabled state, tip text and arrow once the reply comes. Clicking the row opens
 * CommonReportActivity with the same code, and the back button calls the inherited finish().
 */
package com.ralbedor.fuyou.fragment.pregnancyStep;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ralbedor.fuyou.R;
import com.ralbedor.fuyou.activity.pregnancyStep.CommonReportActivity;

public class PregnancyStep6ActivityFragment extends PregnancyStepCommonActivityFragment {
    View fragView;
    @InjectView(R.id.into)
    ImageView into;
    @InjectView(R.id.viewTip1)
    TextView viewTip1;
    @InjectView(R.id.to_after_visit)
    RelativeLayout toAfterVisit;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragView = inflater.inflate(R.layout.fragment_pregnancy_step6, container, false);
        // Binding must precede getReportList, which receives these fields.
        ButterKnife.inject(this, fragView);


        getReportList(toAfterVisit, viewTip1, into,"8");

        return fragView;
    }

    @OnClick(R.id.actionbar_back)
    public void onBackClick(View v) {
        finish();
    }

    @OnClick(R.id.to_after_visit)
    public void onAfterCLick(View v) {
        Intent mIntent = new Intent(getActivity(), CommonReportActivity.class);
        Bundle b = new Bundle();
        // Matches the "8" queried in onCreateView, so the click uses the code the row's state came
        // from.
        b.putString("typecode", "8");
        mIntent.putExtras(b);
        startActivity(mIntent);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the fields; a reply arriving later still updates the views captured by its
        // callback.
        ButterKnife.reset(this);
    }
}
