/*
 * Shows four report rows and a back button. onCreateView inflates the layout, binds the views,
 * then starts one report-list query per row, and each reply later sets that row's enabled state,
 * tip text and arrow icon. Clicking a row starts CommonReportActivity with a typecode extra, while
 * the back button calls the inherited finish(). onDestroyView undoes the binding so the fields do
 * not outlive the view.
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
 * Report-entry screen. Each row opens CommonReportActivity with a type code. For rows whose status
 * is queried in onCreateView, the click code and the query code are the same ("3", "4", "5",
 * "9"), so the row opens the list its label describes.
 */
public class PregnancyStep2ActivityFragment extends PregnancyStepCommonActivityFragment {
    /**
     * Root view returned by onCreateView; ButterKnife searches it for every bound id.
     */
    View fragView;


    /**
     * Each row is a triple of arrow ImageView (into to into4), tip TextView (viewTip1 to viewTip4)
     * and clickable RelativeLayout, and getReportList receives the three together.
     */
    @InjectView(R.id.into)
    ImageView into;
    @InjectView(R.id.viewTip1)
    TextView viewTip1;
    @InjectView(R.id.perScreening1)
    RelativeLayout perScreening1;
    @InjectView(R.id.into2)
    ImageView into2;
    @InjectView(R.id.viewTip2)
    TextView viewTip2;
    @InjectView(R.id.tangshi_check)
    RelativeLayout tangshiCheck;
    @InjectView(R.id.into3)
    ImageView into3;
    @InjectView(R.id.viewTip3)
    TextView viewTip3;
    @InjectView(R.id.tangniaobing_check)
    RelativeLayout tangniaobingCheck;
    @InjectView(R.id.into4)
    ImageView into4;
    @InjectView(R.id.viewTip4)
    TextView viewTip4;
    @InjectView(R.id.bchao_check)
    RelativeLayout bchaoCheck;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragView = inflater.inflate(R.layout.fragment_pregnancy_step2, container, false);
        // Binding has to come before the getReportList calls, which are handed these fields;
        // before this line they are still null.
        ButterKnife.inject(this, fragView);

        //宫高 孕儿心电图
        getReportList(perScreening1, viewTip1, into, "3");
        //糖筛
        getReportList(tangshiCheck, viewTip2, into2, "4");
        //糖尿病
        getReportList(tangniaobingCheck, viewTip3, into3, "5");
        //b超
        getReportList(bchaoCheck, viewTip4, into4, "9");


        return fragView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields. A getReportList reply arriving after this still updates the
        // views it was given, because its callback captured them directly.
        ButterKnife.reset(this);
    }

    @OnClick({R.id.actionbar_back, R.id.perScreening1, R.id.tangshi_check,R.id.tangniaobing_check,R.id.bchao_check})
    public void onClick(View view) {
        // Rows are told apart by id because one method serves all five click targets; only these
        // ids have listeners pointing here.
        switch (view.getId()) {
            case R.id.actionbar_back:
                finish();
                break;
            case R.id.perScreening1:
                // Each row case builds its own Intent and Bundle, and the cases differ only in the
                // typecode value put under the key "typecode".
                Intent mIntent = new Intent(getActivity(), CommonReportActivity.class);
                Bundle b = new Bundle();
                b.putString("typecode", "3");
                mIntent.putExtras(b);
                startActivity(mIntent);
                break;
            case R.id.tangshi_check:
                Intent mIntent1 = new Intent(getActivity(), CommonReportActivity.class);
                Bundle b1 = new Bundle();
                b1.putString("typecode", "4");
                mIntent1.putExtras(b1);
                startActivity(mIntent1);
                break;
            case R.id.tangniaobing_check:
                Intent mIntent2 = new Intent(getActivity(), CommonReportActivity.class);
                Bundle b2 = new Bundle();
                b2.putString("typecode", "5");
                mIntent2.putExtras(b2);
                startActivity(mIntent2);
                break;
            case R.id.bchao_check:
                Intent mIntent3 = new Intent(getActivity(), CommonReportActivity.class);
                Bundle b3 = new Bundle();
                b3.putString("typecode", "9");
                mIntent3.putExtras(b3);
                startActivity(mIntent3);
                break;
        }
    }
}
