/*
 * Shows a fixed screen whose only action is a back button calling the inherited finish(). It makes
 * no report query, so nothing on it changes after inflation.
 */
package com.ralbedor.fuyou.fragment.pregnancyStep;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralbedor.fuyou.R;

/**
 * 缺陷筛查
 */
public class PregnancyStep4ActivityFragment extends PregnancyStepCommonActivityFragment {
    View fragView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragView = inflater.inflate(R.layout.fragment_pregnancy_step4, container, false);
        // Binding is still needed to attach the back button's click listener.
        ButterKnife.inject(this, fragView);

        return fragView;
    }

    @OnClick(R.id.actionbar_back)
    public void onBackClick(View v) {
        finish();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }
}
