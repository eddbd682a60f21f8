/*
 * Hosts three swipeable tabs. Each tab is a HealthDetailTest3ActivityFragment built with its own
 * type (1, 2 or 3) and the same week value taken from the launching intent. onCreate inflates the
 * layout, injects the views, reads the week count, and switches sm to
 * SlidingMenu.TOUCHMODE_MARGIN. It then attaches MyPagerAdapter to the pager and links the tab
 * strip to that pager.
 */
package com.ralbedor.fuyou.activity.healthDetail;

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
import com.ralbedor.fuyou.fragment.healthDetail.HealthDetailTest3ActivityFragment;
import com.ralbedor.fuyou.widget.HackyViewPager;
import com.ralbedor.fuyou.widget.PagerSlidingTabStrip;

public class HealthDetailTest3Activity extends SlidingMenuSimpleActivityExtend {
	@ViewInject(R.id.tabs)
	PagerSlidingTabStrip tabs;
	@ViewInject(R.id.viewPager)
	HackyViewPager viewPager;
	/**
	 * Week count as the caller sends it; when the extra is absent, getIntExtra falls back to 1.
	 */
	int defaultWeekCount = 1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_health_detail_test3);
		// This must run after setContentView, because the @ViewInject ids are looked up in the
		// inflated layout; otherwise tabs and viewPager stay null.
		ViewUtils.inject(this);
		defaultWeekCount = getIntent().getIntExtra("defaultWeekCount", 1);
		sm.setTouchModeAbove(SlidingMenu.TOUCHMODE_MARGIN);
		viewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
		tabs.setViewPager(viewPager);
	}

	@OnClick(R.id.actionbar_back)
	public void onBackClick(View v) {
		finish();
	}

	/**
	 * Page count comes from the title array, so there are exactly three pages, and each title
	 * index matches the switch case in getItem.
	 */
	class MyPagerAdapter extends FragmentPagerAdapter {
		HealthDetailTest3ActivityFragment fragment1;
		HealthDetailTest3ActivityFragment fragment2;
		HealthDetailTest3ActivityFragment fragment3;
		String[] title = { "宝宝状态", "妈妈状态", "孕期小贴士" };

		public MyPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			Fragment fragment = null;

			Bundle b = null;
			// Any position outside 0 to 2 would return null, but getCount limits the pager to
			// three positions.
			switch (position) {
			case 0:
				b = new Bundle();
				b.putInt("type", 1);
				// The fragment gets one less than the intent value: an extra of 12 is passed as
				// 11, and the default of 1 is passed as 0.
				b.putInt("defaultWeekCount", defaultWeekCount-1);
				fragment = fragment1 = HealthDetailTest3ActivityFragment.getInstance(b);
				break;
			case 1:
				b = new Bundle();
				b.putInt("type", 2);
				b.putInt("defaultWeekCount", defaultWeekCount-1);
				fragment = fragment2 = HealthDetailTest3ActivityFragment.getInstance(b);
				break;
			case 2:
				b = new Bundle();
				b.putInt("type", 3);
				b.putInt("defaultWeekCount", defaultWeekCount-1);
				fragment = fragment3 = HealthDetailTest3ActivityFragment.getInstance(b);
				break;
			}
			return fragment;
		}

		@Override
		public int getCount() {
			return title.length;
		}

		/**
		 * The position is always in 0 to 2 because getCount returns title.length, which is 3.
		 */
		public CharSequence getPageTitle(int position) {
			return title[position];
		}
	}
}
