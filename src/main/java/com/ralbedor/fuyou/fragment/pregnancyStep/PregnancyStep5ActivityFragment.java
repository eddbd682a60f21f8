/*
 * Shows one report row using type code "7". onCreateView binds the views and has getReportList set
 * the row's enabled state, tip text and arrow from the reply. A click on the row opens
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

/**
 * 新生儿访视第1次
 */
public class PregnancyStep5ActivityFragment extends PregnancyStepCommonActivityFragment {
    View fragView;
    @InjectView(R.id.into)
    ImageView into;
    @InjectView(R.id.viewTip1)
    TextView viewTip1;
    @InjectView(R.id.to_after_visit)
    RelativeLayout toAfterVisit;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragView = inflater.inflate(R.layout.fragment_pregnancy_step5, container, false);
        // Binding must come first, since getReportList is handed the bound fields.
        ButterKnife.inject(this, fragView);

        //新生儿
        getReportList(toAfterVisit, viewTip1, into,"7");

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
        // Same code as the onCreateView query, so the click uses the code whose result decides
        // whether the row is enabled.
        b.putString("typecode", "7");
        mIntent.putExtras(b);
        startActivity(mIntent);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the fields; a late reply still updates the views its callback captured.
        ButterKnife.reset(this);
    }
}
