/*
 * Shows the applicant-info layout as a static fragment without data binding.
 */
package com.ralbedor.fuyou.fragment.extendService;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralbedor.fuyou.R;
import com.ralbedor.fuyou.base.FragmentBase;

public class ApplicantInfoActivityFragment extends FragmentBase {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the view to its container.
        return inflater.inflate(R.layout.fragment_applicant_info, container, false);
    }

}
