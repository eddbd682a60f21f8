/*
 * Shows, as plain text, the latitude and longitude passed in the launching Intent, and closes when
 * the back button is pressed.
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
 * 机构位置：传入 "lat"、"lng"（纬度、经度）。地图 SDK 不在本工程中，这里只显示该位置的经纬度
 */
public class BaiduMapActivity extends SlidingMenuSimpleActivityExtend {

    @ViewInject(R.id.map_position)
    TextView mPositionTV;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_baidu_map);
        ViewUtils.inject(this);
        // A missing extra defaults to 0, so an Intent without coordinates shows 0.0 for both; a
        // value such as 39.9 is printed by plain double-to-string conversion as 39.9.
        double lat = getIntent().getDoubleExtra("lat", 0);
        double lng = getIntent().getDoubleExtra("lng", 0);
        mPositionTV.setText("纬度:" + lat + "\n经度:" + lng);
    }

    @OnClick(R.id.actionbar_back)
    public void onBackClick(View v) {
        finish();
    }
}
