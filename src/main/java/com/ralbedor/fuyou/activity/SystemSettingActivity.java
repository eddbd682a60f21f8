/*
 * Settings screen: an activity on the sliding-menu base that only inflates the system setting
 * layout and adds no behaviour of its own.
 */
package com.ralbedor.fuyou.activity;

import android.os.Bundle;

import com.ralbedor.fuyou.R;
import com.ralbedor.fuyou.base.SlidingMenuSimpleActivityExtend;

/** 设置页面 */
public class SystemSettingActivity extends SlidingMenuSimpleActivityExtend {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_system_setting);
    }

}
