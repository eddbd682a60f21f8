/*
 * Shows the About screen, filling mVersionName with a version label followed by the value from
 * DeviceUtil.getAppVersion, and closes when the back button is pressed.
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
import com.ralbedor.fuyou.utils.DeviceUtil;

/**
 * 关于我们：应用名称与版本号
 */
public class AboutUsActivity extends SlidingMenuSimpleActivityExtend {

    @ViewInject(R.id.versionName)
    TextView mVersionName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        // Must come after setContentView so the annotated fields find their views; otherwise
        // mVersionName stays null and the next line throws.
        ViewUtils.inject(this);
        mVersionName.setText("版本 " + DeviceUtil.getAppVersion(this));
    }

    @OnClick(R.id.actionbar_back)
    public void onBackClick(View v) {
        finish();
    }
}
