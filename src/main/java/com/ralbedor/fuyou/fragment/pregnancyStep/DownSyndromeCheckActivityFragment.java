/*
 * Shows the Down syndrome screening result page as the static fragment_down_syndrome_check layout,
 * with no data loading or state of its own.
 */
package com.ralbedor.fuyou.fragment.pregnancyStep;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralbedor.fuyou.R;
import com.ralbedor.fuyou.base.FragmentBase;

/**
 * 辅检结果--唐筛结果
 */
public class DownSyndromeCheckActivityFragment extends FragmentBase {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_down_syndrome_check, container, false);
    }
}
