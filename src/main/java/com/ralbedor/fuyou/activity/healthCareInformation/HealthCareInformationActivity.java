/*
 * Shows a tabbed screen: a ViewPager whose three pages are fragments, with a PagerSlidingTabStrip
 * tied to it. Setting the sliding menu to TOUCHMODE_MARGIN means the menu opens only on swipes
 * that start at the screen edge, so swipes in the middle of the screen turn pages instead.
 */
package com.ralbedor.fuyou.activity.healthCareInformation;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.ralbedor.fuyou.R;
import com.ralbedor.fuyou.base.FragmentBase;
import com.ralbedor.fuyou.base.SlidingMenuSimpleActivityExtend;
import com.ralbedor.fuyou.fragment.healthCareInformation.HealthCareFragment1;
import com.ralbedor.fuyou.fragment.healthCareInformation.HealthCareFragment2;
import com.ralbedor.fuyou.fragment.healthCareInformation.HealthCareFragment3;
import com.ralbedor.fuyou.widget.HackyViewPager;
import com.ralbedor.fuyou.widget.PagerSlidingTabStrip;

/**
 * 保健指南
 */
public class HealthCareInformationActivity extends SlidingMenuSimpleActivityExtend {
    @ViewInject(R.id.viewPager)
    HackyViewPager viewPager;
    @ViewInject(R.id.tabs)
    PagerSlidingTabStrip tabs;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_home_sub_healthcare);
        ViewUtils.inject(this);
        sm.setTouchModeAbove(SlidingMenu.TOUCHMODE_MARGIN);
        // 绑定adapter
        viewPager.setAdapter(new HealthCarePagerAdapter(getSupportFragmentManager()));
        // 把ViewPager设置给TabStrip
        tabs.setViewPager(viewPager);

    }


    @OnClick(R.id.backButton)
    public void onBackClick(View view) {
        finish();
    }


    /**
     * Gives the pager one new fragment per position; the page count and the tab titles both come
     * from the title array.
     */
    class HealthCarePagerAdapter extends FragmentPagerAdapter {
        String[] title = {"保健告知书","保健服务流程","免费政策"};
        HealthCareFragment1 fragment1;
        HealthCareFragment2 fragment2;
        HealthCareFragment3 fragment3;
        public HealthCarePagerAdapter(FragmentManager fm) {
            super(fm);
        }
        @Override
        public Fragment getItem(int position) {
            FragmentBase fb = null;
            switch (position){
                case 0:
                    fb = fragment1 = new HealthCareFragment1();
                    break;
                case 1:
                    fb = fragment2 = new HealthCareFragment2();
                    break;
                case 2:
                    fb = fragment3 = new HealthCareFragment3();
                    break;
            }
            // getCount is 3, so only positions 0 to 2 are asked for; any other position would fall
            // through the switch and return null.
            return fb;
        }
        @Override
        public int getCount() {
            return title.length;
        }
        @Override
        public CharSequence getPageTitle(int position) {
            return title[position];
        }
    }
}
