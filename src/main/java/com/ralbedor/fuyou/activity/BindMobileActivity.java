/*
 * Shows the mobile number stored in the saved user profile, and closes when the back button is
 * pressed.
 */
package com.ralbedor.fuyou.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.ralbedor.fuyou.R;
import com.ralbedor.fuyou.base.SlidingMenuSimpleActivityExtend;

/**
 * 绑定手机：显示账号已绑定的手机号码
 */
public class BindMobileActivity extends SlidingMenuSimpleActivityExtend {

    @ViewInject(R.id.user_phone)
    TextView mUserPhone;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_mobile);
        ViewUtils.inject(this);
        // getUserInfoBean never returns null, so with no saved profile this shows whatever
        // U_CELLPHONE holds on an empty bean.
        mUserPhone.setText(mainApp.getUserInfoBean().U_CELLPHONE);
    }

    @OnClick(R.id.actionbar_back)
    public void onBackClick(View v) {
        finish();
    }
}
