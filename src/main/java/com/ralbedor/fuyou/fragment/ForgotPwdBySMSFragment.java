/*
 * Shows a two-step SMS password reset in one layout, with two sections stacked in it; pressing the
 * first step's finish button hides the first section and shows the second. Only this view swap
 * happens here.
 */
package com.ralbedor.fuyou.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.ralbedor.fuyou.R;
import com.ralbedor.fuyou.base.FragmentBase;

public class ForgotPwdBySMSFragment extends FragmentBase {
    View fragView;

    /**
     * Filled in by ViewUtils.inject in onCreateView, so these fields are null until that call has
     * run.
     */
    @ViewInject(R.id.root_1)
    LinearLayout mRoot1;
    @ViewInject(R.id.root_2)
    LinearLayout mRoot2;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragView = inflater.inflate(R.layout.fragment_forgot_pwd_by_sms, container, false);
        ViewUtils.inject(this, fragView);
        return fragView;
    }

    @OnClick(R.id.ui_forgot_pwd_by_sms_finish_1_btn)
    public void onFinish1Click(View v){
        // The swap goes one way only; nothing in this fragment shows the first section again.
        mRoot1.setVisibility(View.GONE);
        mRoot2.setVisibility(View.VISIBLE);
    }
}
