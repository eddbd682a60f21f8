/*
 * Inflates the doctor page. xUtils injection wires the menu button, which toggles the side menu
 * only when the host activity is MainActivity.
 */
package com.ralbedor.fuyou.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.ralbedor.fuyou.R;
import com.ralbedor.fuyou.activity.MainActivity;
import com.ralbedor.fuyou.base.FragmentBase;

public class MainDoctorFragment extends FragmentBase {

    View fragView;

    @OnClick(R.id.actionbar_menu)
    public void onOpenMenuClick(View v) {
        // With any other host activity, the click does nothing.
        if (getActivity() instanceof MainActivity)
            ((MainActivity) getActivity()).toggleMenu();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragView = inflater.inflate(R.layout.fragment_main_doctor, container, false);
        ViewUtils.inject(this, fragView);

        return fragView;
    }

}
