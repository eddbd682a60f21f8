/*
 * Shows the diabetes screening page of the pregnancy checks as the static fragment_diabetes_check
 * layout, with no data loading or state of its own.
 */
package com.ralbedor.fuyou.fragment.pregnancyStep;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralbedor.fuyou.R;
import com.ralbedor.fuyou.base.FragmentBase;

/**
 * 孕期检查--糖尿病筛查
 */
public class DiabetesCheckActivityFragment extends FragmentBase {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_diabetes_check, container, false);
    }
}
