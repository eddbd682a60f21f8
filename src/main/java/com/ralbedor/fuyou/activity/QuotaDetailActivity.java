/*
 * Shows quota details by passing the launching intent's extras to
 * QuotaDetailActivityFragment2.getInstance and placing the returned fragment through the base
 * class's transFragment. The back button closes the screen. Alongside the injected tab strip and
 * pager fields sits a nested pager adapter that describes a single titled page backed by
 * QuotaDetailActivityFragment_SubTemp.
 */
package com.ralbedor.fuyou.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.ralbedor.fuyou.R;
import com.ralbedor.fuyou.base.SlidingMenuSimpleActivityExtend;
import com.ralbedor.fuyou.fragment.QuotaDetailActivityFragment2;
import com.ralbedor.fuyou.fragment.QuotaDetailActivityFragment_SubTemp;
import com.ralbedor.fuyou.widget.HackyViewPager;
import com.ralbedor.fuyou.widget.PagerSlidingTabStrip;

public class QuotaDetailActivity extends SlidingMenuSimpleActivityExtend {

    @ViewInject(R.id.tabs)
    PagerSlidingTabStrip tabs = null;
    @ViewInject(R.id.viewPager)
    HackyViewPager viewPager = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @ViewInject fields and the @OnClick back handler by resource id, so it must
        // run after super.onCreate.
        ViewUtils.inject(this);
        // getExtras returns null when the intent carries no extras, and that null is passed
        // straight to getInstance.
        transFragment(QuotaDetailActivityFragment2.getInstance(getIntent().getExtras()));
    }

    @OnClick(R.id.back_origin)
    public void onBackClick(View view){
        finish();
    }


    class MyPagerAdapter extends FragmentPagerAdapter{

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * The page count is this array's length, so adding a title adds a page, and getItem then
         * needs a matching case.
         */
        String[] title = {"异常提醒"};

        QuotaDetailActivityFragment_SubTemp fragment1;

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = null;
            // Positions run from 0 to getCount() - 1, which is only 0 here; any other position
            // falls through and returns null.
            switch (position){
                case 0:
                    // Each call builds a new fragment and overwrites the reference kept in
                    // fragment1.
                    fragment1 = new QuotaDetailActivityFragment_SubTemp();
                    fragment = fragment1;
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
