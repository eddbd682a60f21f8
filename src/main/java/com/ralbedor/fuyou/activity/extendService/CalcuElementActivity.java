/*
 * Collects input for an insurance calculation on three tabbed pages, one each for the applicant,
 * the insured person and the beneficiary, then moves on to CalcInsuranceActivity. onCreate binds
 * the views and configures the pager. It then connects the adapter, the pager and the tab strip,
 * in that order. The commit button opens the calculation screen without finishing this one, so
 * pressing back returns to these pages.
 */
package com.ralbedor.fuyou.activity.extendService;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.ralbedor.fuyou.R;
import com.ralbedor.fuyou.base.FragmentBase;
import com.ralbedor.fuyou.base.SlidingMenuSimpleActivityExtend;
import com.ralbedor.fuyou.fragment.extendService.ApplicantInfoActivityFragment;
import com.ralbedor.fuyou.fragment.extendService.FavoreeInfoActivityFragment;
import com.ralbedor.fuyou.fragment.extendService.RecognizeeInfoActivityFragment;
import com.ralbedor.fuyou.widget.HackyViewPager;
import com.ralbedor.fuyou.widget.PagerSlidingTabStrip;

public class CalcuElementActivity extends SlidingMenuSimpleActivityExtend {

    @ViewInject(R.id.tabs)
    PagerSlidingTabStrip tabs;
    @ViewInject(R.id.viewPager)
    HackyViewPager viewPager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calcu_element);
        ViewUtils.inject(this);

        // A limit of 3 is more than the two neighbours any of the three pages can have, so every
        // page's fragment stays attached while the user switches tabs.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setLocked(true);

        viewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        tabs.setViewPager(viewPager);
    }

    @OnClick(R.id.back)
    public void onBackClick(View v) {
        finish();
    }

    @OnClick(R.id.commit)
    public void onCommitClick(View v) {
        startActivity(CalcInsuranceActivity.class);
    }

    class MyPagerAdapter extends FragmentPagerAdapter {

        /**
         * Titles for the applicant, insured and beneficiary pages. Their length sets getCount to
         * three.
         */
        String[] title = {"投保人信息", "被保人信息", "受益人信息"};

        ApplicantInfoActivityFragment fragment1;
        RecognizeeInfoActivityFragment fragment2;
        FavoreeInfoActivityFragment fragment3;

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Typed as FragmentBase so one variable can hold any of the three page classes. Each
            // field keeps the latest instance created for its position, and positions outside 0 to
            // 2 return null.
            FragmentBase fragment = null;
            switch (position) {
                case 0:
                    fragment1 = new ApplicantInfoActivityFragment();
                    fragment = fragment1;
                    break;
                case 1:
                    fragment2 = new RecognizeeInfoActivityFragment();
                    fragment = fragment2;
                    break;
                case 2:
                    fragment3 = new FavoreeInfoActivityFragment();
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
