/*
 * Hosts a test page of cards whose buttons each open a screen or show a toast. ViewUtils.inject in
 * onCreateView binds the @OnClick handlers by id, so the inflated layout must contain every
 * annotated button id.
 */
package com.ralbedor.fuyou.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.ralbedor.fuyou.R;
import com.ralbedor.fuyou.activity.allPregnancyRecord.AllPregnancyRecordActivity;
import com.ralbedor.fuyou.activity.internetOfThingsReadData.InternetOfThingsReadDataActivity;
import com.ralbedor.fuyou.base.FragmentBase;

public class FunTestActivityFragment extends FragmentBase {
    View fragView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragView = inflater.inflate(R.layout.fragment_fun_test, container, false);
        ViewUtils.inject(this, fragView);
        return fragView;
    }

    @OnClick(R.id.ui_fun_test_2nd_card_page_get_pregnancy_record_list_btn)
    public void onGetPregnancyRecordListClick(View v) {
        // Uses FragmentBase's class-based startActivity, which is passed only the target class and
        // no data.
        startActivity(AllPregnancyRecordActivity.class);
    }

    @OnClick(R.id.ui_fun_test_3rd_card_page_get_single_data_model_rst_btn)
    public void onGetSigleDataModelRstClick(View v) {
        // Only shows a toast; no screen opens for this card.
        showShortToast("已完成，第四个卡页");
    }

    @OnClick(R.id.ui_fun_test_4th_card_page_read_data_btn)
    public void onReadDataClick(View v) {
        startActivity(InternetOfThingsReadDataActivity.class);
        // The toast is shown right after the activity is started, so it appears over the newly
        // opened screen.
        showShortToast("接口处理已完成，UI未定");
    }
}
