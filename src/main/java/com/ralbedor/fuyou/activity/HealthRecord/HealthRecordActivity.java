/*
 * Shows a health record screen as three tabbed pages inside the sliding-menu base activity.
 * onCreate inflates the layout, binds the annotated views, then gives the pager its adapter and
 * the tab strip its pager, and the strip reads titles from that adapter. The back button closes
 * the activity.
 */
package com.ralbedor.fuyou.activity.HealthRecord;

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
import com.ralbedor.fuyou.base.SlidingMenuSimpleActivityExtend;
import com.ralbedor.fuyou.fragment.HealthRecord.HealthRecordActivityFragment;
import com.ralbedor.fuyou.widget.HackyViewPager;
import com.ralbedor.fuyou.widget.PagerSlidingTabStrip;

public class HealthRecordActivity extends SlidingMenuSimpleActivityExtend {

    @ViewInject(R.id.viewPager)
    HackyViewPager viewPager;
    @ViewInject(R.id.tabs)
    PagerSlidingTabStrip tabs;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health_record);
        // Must come after setContentView, because xUtils looks up the @ViewInject ids in the
        // inflated layout; in the other order viewPager and tabs stay null and setAdapter throws.
        ViewUtils.inject(this);
        sm.setTouchModeAbove(SlidingMenu.TOUCHMODE_MARGIN);

        viewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        tabs.setViewPager(viewPager);

    }

    @OnClick(R.id.back)
    public void onBackClick(View v) {
        finish();
    }
    class MyPagerAdapter extends FragmentPagerAdapter {

        /**
         * Page titles, in order: personal basic information, follow-up, and physical examination.
         * The array length also fixes the page count at three.
         */
        String[] title = {"个人基本信息表", "随访表", "体检表"};

        HealthRecordActivityFragment fragment1;
        HealthRecordActivityFragment fragment2;
        HealthRecordActivityFragment fragment3;

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = null;
            switch (position) {
                case 0:
                    fragment1 = new HealthRecordActivityFragment();
                    fragment = fragment1;
                    break;
                case 1:
                    fragment2 = new HealthRecordActivityFragment();
                    fragment = fragment2;
                    break;
                case 2:
                    fragment3= new HealthRecordActivityFragment();
                    fragment = fragment3;
                    break;
            }

            return fragment;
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
