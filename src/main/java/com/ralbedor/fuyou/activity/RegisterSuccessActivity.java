/*
 * Shows the registration success screen by inflating activity_register_success after the base
 * setup, with no handlers or state.
 */
package com.ralbedor.fuyou.activity;

import android.os.Bundle;

import com.ralbedor.fuyou.R;
import com.ralbedor.fuyou.base.SlidingMenuSimpleActivityExtend;

public class RegisterSuccessActivity extends SlidingMenuSimpleActivityExtend{

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_success);
    }
}
