/*
 * Fragment for the first step of prenatal care, listing three report rows. After inflating and
 * binding its views, it passes each row's layout, tip text, icon and a type code ("1", "2" or "9")
 * to the inherited getReportList. A tap on a row opens CommonReportActivity with the same type
 * code, and the back button calls finish.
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
 * 第一步产前首诊Fragment
 */
public class PregnancyStep1ActivityFragment extends PregnancyStepCommonActivityFragment {
    /**
     * Root of the inflated layout, kept on the fragment after onCreateView returns it.
     */
    View fragView;
    @InjectView(R.id.into)
    ImageView into;
    @InjectView(R.id.viewTip1)
    TextView viewTip1;
    @InjectView(R.id.perFirst1)
    RelativeLayout perFirst1;
    @InjectView(R.id.into2)
    ImageView into2;
    @InjectView(R.id.viewTip2)
    TextView viewTip2;
    @InjectView(R.id.perFirst2)
    RelativeLayout perFirst2;
    @InjectView(R.id.into4)
    ImageView into4;
    @InjectView(R.id.viewTip4)
    TextView viewTip4;
    @InjectView(R.id.bchao_check)
    RelativeLayout bchaoCheck;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragView = inflater.inflate(R.layout.fragment_pregnancy_step1, container, false);
        ButterKnife.inject(this, fragView);
        // These calls must follow ButterKnife.inject, because before it the view fields are still
        // null. Each row's code here must match the code onClick sends for that row.
        getReportList(perFirst1,viewTip1,into,"1");
        getReportList(perFirst2,viewTip2,into2,"2");
        getReportList(bchaoCheck,viewTip4,into4,"9");
        return fragView;
    }

    // 释放ButterKnife对view的引用
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }
    /**
     * Each row sends its own code under "typecode": perFirst1 sends "1", perFirst2 "2" and
     * bchao_check "9", so adding a row means a new case here and a new getReportList call in
     * onCreateView.
     */
    @OnClick({R.id.actionbar_back, R.id.perFirst1, R.id.perFirst2, R.id.bchao_check})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.actionbar_back:
                finish();
                break;
            case R.id.perFirst1:
                // The three cases differ only in the typecode string; each builds a new Intent and
                // Bundle and does not finish this fragment, so back returns to the list.
                Intent mIntent = new Intent(getActivity(), CommonReportActivity.class);
                Bundle b = new Bundle();
                b.putString("typecode", "1");
                mIntent.putExtras(b);
                startActivity(mIntent);
                break;
            case R.id.perFirst2:
                Intent mIntent1 = new Intent(getActivity(), CommonReportActivity.class);
                Bundle b1 = new Bundle();
                b1.putString("typecode", "2");
                mIntent1.putExtras(b1);
                startActivity(mIntent1);
                break;
            case R.id.bchao_check:
                Intent mIntent2 = new Intent(getActivity(), CommonReportActivity.class);
                Bundle b2 = new Bundle();
                b2.putString("typecode", "9");
                mIntent2.putExtras(b2);
                startActivity(mIntent2);
                break;
        }
    }
}
