/*
 * Shows the news publishing layout with no data, listeners or injected views; the fragment only
 * inflates the layout into its container.
 */
package com.ralbedor.fuyou.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralbedor.fuyou.R;
import com.ralbedor.fuyou.base.FragmentBase;

public class HealthNewsPublishActivityFragment extends FragmentBase {


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_health_news_publish, container, false);
    }
}
