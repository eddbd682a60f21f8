/*
 * Displays one bundled step image in a zoomable PhotoView, loading it with Picasso once the layout
 * is inflated and bound.
 */
package com.ralbedor.fuyou.fragment.healthCareInformation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ralbedor.fuyou.R;
import com.ralbedor.fuyou.base.FragmentBase;
import com.squareup.picasso.Picasso;

import uk.co.senab.photoview.PhotoView;

public class HealthCareFragment2 extends FragmentBase {


    View fragView;
    @InjectView(R.id.image)
    PhotoView image;

    public HealthCareFragment2() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        fragView = inflater.inflate(R.layout.fragment_health_care_2, container, false);
        ButterKnife.inject(this, fragView);
        // This must follow ButterKnife.inject, because image is null before it; Picasso reads the
        // file from the app's assets through the android_asset URI and fills the view
        // asynchronously.
        Picasso.with(getActivity()).load("file:///android_asset/img_fuyou_healthcare_step1.jpg").into(image);
        return fragView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }
}
