/*
 * Shows one care reminder for the pregnancy week passed in the arguments under "weekCount". It
 * picks the matching entry from a list built by TestMomyHealthDetailData, where week 1 maps to
 * index 0. When the week is 0, missing, or past the end of the list, it shows a fixed "no
 * reminder" text instead. The back button finishes the screen.
 */
package com.ralbedor.fuyou.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.ralbedor.fuyou.R;
import com.ralbedor.fuyou.base.FragmentBase;
import com.ralbedor.fuyou.test.HealthDetailBean;
import com.ralbedor.fuyou.test.TestMomyHealthDetailData;

import java.util.List;

public class HomeSubAlertActivityFragment extends FragmentBase {

    @ViewInject(R.id.notice_text)
    TextView notice_text;

    View                   fragView;
    int                    weekCounts  = 0;
    /**
     * The list is built when the fragment is constructed, so it is ready before onCreateView reads
     * it.
     */
    List<HealthDetailBean> mList       = TestMomyHealthDetailData.genMomInfo();

    public static HomeSubAlertActivityFragment getInstance(Bundle b) {
        HomeSubAlertActivityFragment fragment = new HomeSubAlertActivityFragment();
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragView = inflater.inflate(R.layout.fragment_home_sub_alert, container, false);
        ViewUtils.inject(this, fragView);

        // With no arguments, notice_text keeps whatever the layout gave it.
        if (getArguments() == null){
            return fragView;
        }

        weekCounts = getArguments().getInt("weekCount", 0);
        LogUtils.i(weekCounts + "---周");

        if (weekCounts == 0) {
            notice_text.setText("暂无关爱提醒");
        }else {
            // Example: with 40 entries, week 41 gives 40 >= 40, so the placeholder is shown. A
            // negative week gets past this check, but the loop below matches no index, so the text
            // is left unchanged.
            if (weekCounts-1 >= mList.size()) {//week > 当前有的条目数
                notice_text.setText("暂无关爱提醒");
            } else {
                for (int i=0;i<mList.size() ;i++ ) {
                    // Only the index weekCounts-1 sets the text. For example, week 3 shows
                    // mList.get(2).content.
                    if (i == weekCounts-1) {//0->w1, 40->w41
                        notice_text.setText(mList.get(i).content);
                    }
                }

            }
        }

        return fragView;
    }

    @OnClick(R.id.actionbar_back)
    public void onBackClick(View v) {
        this.finish();
    }

}
