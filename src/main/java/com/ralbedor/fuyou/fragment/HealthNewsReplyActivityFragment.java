/*
 * Only inflates the reply layout. It extends the support Fragment directly rather than
 * FragmentBase, so FragmentBase helpers such as finish are not available here.
 */
package com.ralbedor.fuyou.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralbedor.fuyou.R;

public class HealthNewsReplyActivityFragment extends Fragment {

    /**
     * Android recreates fragments through a public no-argument constructor, which this provides.
     */
    public HealthNewsReplyActivityFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_health_news_reply, container, false);
    }
}
