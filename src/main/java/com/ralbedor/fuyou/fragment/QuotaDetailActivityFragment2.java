/*
 * Shows one set of daily pregnancy readings, such as weight, fetal heart and blood pressure, as
 * read-only text. getInstance attaches the caller's bundle as arguments. onCreateView inflates and
 * injects the views, takes the PregnantDailyIndexBean from those arguments and fills every view
 * through bindUIInfo. onDestroyView resets the views.
 */
package com.ralbedor.fuyou.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ralbedor.fuyou.R;
import com.ralbedor.fuyou.base.FragmentBase;
import com.ralbedor.fuyou.bean.PregnantDailyIndexBean;

public class QuotaDetailActivityFragment2 extends FragmentBase {
    View fragView;
    @InjectView(R.id.height)
    TextView height;
    @InjectView(R.id.weight)
    TextView weight;
    @InjectView(R.id.abdominal_circumference)
    TextView abdominalCircumference;
    @InjectView(R.id.uterus_height)
    TextView uterusHeight;
    @InjectView(R.id.fetal_movement)
    TextView fetalMovement;
    @InjectView(R.id.fetal_heart)
    TextView fetalHeart;
    @InjectView(R.id.systolic_pressure)
    TextView systolicPressure;
    @InjectView(R.id.diastolic_pressure)
    TextView diastolicPressure;
    @InjectView(R.id.blood_sugar)
    TextView bloodSugar;

    PregnantDailyIndexBean bean;

    public QuotaDetailActivityFragment2() {

    }

    /**
     * Use this factory rather than the bare constructor, so the bundle carrying the bean is set as
     * arguments before onCreateView reads them.
     */
    public static QuotaDetailActivityFragment2 getInstance(Bundle b) {
        QuotaDetailActivityFragment2 fragment = new QuotaDetailActivityFragment2();
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragView = inflater.inflate(R.layout.fragment_quota_detail2, container, false);
        ButterKnife.inject(this, fragView);

        // The bean is read under its simple class name, so the bundle given to getInstance must
        // hold it under that key; without it bean stays null and bindUIInfo fails on its first
        // line.
        bean = (PregnantDailyIndexBean) getArguments().getSerializable(PregnantDailyIndexBean.class.getSimpleName());

        bindUIInfo();
        return fragView;
    }

    public void bindUIInfo() {
        // Appending "" converts each reading to text, whatever its type, before it is passed to
        // setText.
        height.setText(bean.height + "");
        weight.setText(bean.weight + "");
        abdominalCircumference.setText(bean.abdominalCircumference + "");
        uterusHeight.setText(bean.uterusHeight + "");
        fetalMovement.setText(bean.fetalMovement + "");
        fetalHeart.setText(bean.fetalHeart + "");
        systolicPressure.setText(bean.systolicPressure + "");
        diastolicPressure.setText(bean.diastolicPressure + "");
        bloodSugar.setText(bean.bloodSugar + "");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the injected text views once the view is destroyed; bean itself is kept.
        ButterKnife.reset(this);
    }

    @OnClick(R.id.actionbar_back)
    public void onBackClick() {
        finish();
    }
}
