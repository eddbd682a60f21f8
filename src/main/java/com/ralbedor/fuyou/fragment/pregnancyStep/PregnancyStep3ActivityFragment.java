/*
 * Shows two report rows queried with type codes "6" and "9". onCreateView binds the views and
 * calls getReportList for each row, which later sets the row's enabled state, tip text and arrow.
 * Each row has its own click handler that opens CommonReportActivity with the same code, and the
 * back button calls the inherited finish().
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
 * 体检基本项目
 */
public class PregnancyStep3ActivityFragment extends PregnancyStepCommonActivityFragment {
    @InjectView(R.id.into)
    ImageView into;
    @InjectView(R.id.viewTip1)
    TextView viewTip1;
    @InjectView(R.id.to_pre_check)
    RelativeLayout toPreCheck;
    @InjectView(R.id.into4)
    ImageView into4;
    @InjectView(R.id.viewTip4)
    TextView viewTip4;
    @InjectView(R.id.bchao_check)
    RelativeLayout bchaoCheck;
    View fragView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragView = inflater.inflate(R.layout.fragment_pregnancy_step3, container, false);
        // Must run before getReportList, which is handed the bound fields; unbound they are null.
        ButterKnife.inject(this, fragView);

        //产前检查
        getReportList(toPreCheck, viewTip1, into,"6");
        //b超
        getReportList(bchaoCheck, viewTip4, into4, "9");

        return fragView;
    }

    @OnClick(R.id.actionbar_back)
    public void onBackClick(View v) {
        finish();
    }

    /**
     * Sends typecode "6", the same code this row's status was queried with in onCreateView.
     */
    @OnClick(R.id.to_pre_check)
    public void onCheckClick(View v) {
        Intent mIntent = new Intent(getActivity(), CommonReportActivity.class);
        Bundle b = new Bundle();
        b.putString("typecode", "6");
        mIntent.putExtras(b);
        startActivity(mIntent);
    }
    /**
     * Sends "9", matching the bchaoCheck query made in onCreateView.
     */
    @OnClick(R.id.bchao_check)
    public void onBChaoClick(View v) {
        Intent mIntent = new Intent(getActivity(), CommonReportActivity.class);
        Bundle b = new Bundle();
        b.putString("typecode", "9");
        mIntent.putExtras(b);
        startActivity(mIntent);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields; replies from getReportList still reach the views captured in its
        // callback.
        ButterKnife.reset(this);
    }
}
