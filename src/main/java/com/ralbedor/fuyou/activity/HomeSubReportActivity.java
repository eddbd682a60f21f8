/*
 * Shows a set of report pages as swipeable tabs, picking one of several FragmentPagerAdapter inner
 * classes from two boolean intent extras read in onCreate. Each adapter keeps a title array whose
 * length is the tab count. Its getItem builds a new fragment for a position, passes it a Bundle
 * holding either a "typecode" string or an "isNeedTitleBar" flag, and stores it in a field. The
 * chosen adapter is set on the injected pager, and the tab strip is then linked to that pager. The
 * back icon closes the screen.
 */
package com.ralbedor.fuyou.activity;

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
import com.ralbedor.fuyou.fragment.pregnancyStep.AskFirstActivityFragment;
import com.ralbedor.fuyou.fragment.pregnancyStep.BaseInfoShowActivityFragment;
import com.ralbedor.fuyou.fragment.pregnancyStep.CheckFirstActivityFragment;
import com.ralbedor.fuyou.fragment.pregnancyStep.CommonReportActivityFragment;
import com.ralbedor.fuyou.fragment.pregnancyStep.CommonReportActivityFragment_ExpandImpl;
import com.ralbedor.fuyou.widget.HackyViewPager;
import com.ralbedor.fuyou.widget.PagerSlidingTabStrip;

/**
 * <p>
 * 用于显示产检报告的界面
 * </p>
 * <br>
 * 通过intent参数isOnlyType10And11和isBirthed选择显示的页面。
 */
public class HomeSubReportActivity extends SlidingMenuSimpleActivityExtend {
	/**
	 * Filled by ViewUtils.inject in onCreate from R.id.viewPager, so it is null until that call
	 * has run.
	 */
	@ViewInject(R.id.viewPager)
	HackyViewPager viewPager;
	@ViewInject(R.id.tabs)
	PagerSlidingTabStrip tabs;

	/**
	 * Read from the "isOnlyType10And11" extra; when true, the pager gets a single-tab adapter for
	 * typecode "10" or "11" instead of the full set of tabs.
	 */
	boolean isOnlyType10And11 = false;// 定制化区域。不加入产检报告的其余部分
	/**
	 * Read from the "isBirthed" extra; when true the after-birth adapters are used, and when false
	 * the before-birth ones.
	 */
	boolean isBirthed = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_home_sub_report);
		// Must run after setContentView, because it looks up the annotated fields and the iv_back
		// click binding in the layout that was just set.
		ViewUtils.inject(this);
		sm.setTouchModeAbove(SlidingMenu.TOUCHMODE_MARGIN);
		// Both extras default to false when missing, so a plain launch shows the five-tab
		// BeforeBirthPagerAdapter.
		isBirthed = getIntent().getBooleanExtra("isBirthed", false);
		isOnlyType10And11 = getIntent().getBooleanExtra("isOnlyType10And11",
				false);

		// Worked cases: only=true and birthed=true give one tab with typecode "11"; only=true and
		// birthed=false give one tab with "10"; only=false and birthed=true give three tabs ("7",
		// "8", then archive info).
		if (isOnlyType10And11 == true) {
			if (isBirthed == true) {
				viewPager.setAdapter(new AfterBirthOnlyType11PagerAdapter(
						getSupportFragmentManager()));
			} else {
				viewPager.setAdapter(new BeforeBirthOnlyType10PagerAdapter(
						getSupportFragmentManager()));
			}
		} else {
			if (isBirthed == true) {
				viewPager.setAdapter(new AfterBirthPagerAdapter(
						getSupportFragmentManager()));
			} else {
				viewPager.setAdapter(new BeforeBirthPagerAdapter(
						getSupportFragmentManager()));
			}
		}
		// Linked only after an adapter is set, so the strip is attached to a pager that already
		// has its pages and titles.
		tabs.setViewPager(viewPager);
	}

	@OnClick({ R.id.iv_back })
	public void onBackClick(View v) {
		super.finish();
	}

	/*****************************
	 * 页面适配 beginning
	 ******************/
	/** 未生产，仅有10 */
	class BeforeBirthOnlyType10PagerAdapter extends FragmentPagerAdapter {
		/** 标题 */
		String title[] = { "产前诊疗意见和随访" };
		/** 产前诊疗意见和随访 */
		CommonReportActivityFragment preTreatmentFragment;

		/**
		 * The fragment manager passed here is the one the adapter adds its created pages to.
		 */
		public BeforeBirthOnlyType10PagerAdapter(FragmentManager fm) {
			super(fm);
		}

		/**
		 * FragmentPagerAdapter calls getItem only for a position whose fragment it does not
		 * already hold, so the stored field can stay null when fragments are restored. The
		 * trailing null is returned only for positions outside 0..getCount()-1, and the pager does
		 * not request those.
		 */
		@Override
		public Fragment getItem(int position) {
			switch (position) {
			case 0: {
				// 跳入产前诊疗意见和随访
				Bundle bundle = new Bundle();
				// The typecode string is the only argument the report fragment gets here. The same
				// "10" value is also used for the third page of the five-tab adapter.
				bundle.putString("typecode", "10");
				preTreatmentFragment = CommonReportActivityFragment
						.getInstance(bundle);
				return preTreatmentFragment;
			}
			}
			return null;
		}

		/**
		 * The tab count comes from the title array, so titles and switch cases must change
		 * together; a title added without a matching case would make getItem return null.
		 */
		@Override
		public int getCount() {
			return title.length;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			// Indexes the title array directly; pager positions stay below getCount, so the index
			// is in range.
			return title[position];
		}
	}

	/** 未生产，加入10 */
	class BeforeBirthAddType10PagerAdapter extends FragmentPagerAdapter {
		/** 标题 */
		String title[] = { "产前检查", "产前筛查", "产前诊疗意见和随访", "B超检查", "档案信息" };
		/** 产前检查 */
		CommonReportActivityFragment_ExpandImpl preCheckFragment;
		/** 产前筛查 */
		CommonReportActivityFragment_ExpandImpl preScreenFragment;
		/** 产前诊疗意见和随访 */
		CommonReportActivityFragment preTreatmentFragment;
		/** B超检查 */
		CommonReportActivityFragment ultrasoundFragment;
		/** 档案信息 */
		BaseInfoShowActivityFragment archiveInfoFragment;

		/**
		 * Five pages in title order: typecodes "3", "4", "10" and "9", then an archive page with
		 * its title bar turned off.
		 */
		public BeforeBirthAddType10PagerAdapter(FragmentManager fm) {
			super(fm);
		}

		/**
		 * Cases 0 and 1 use the ExpandImpl fragment, while cases 2 and 3 use the plain
		 * CommonReportActivityFragment. Each call builds its own Bundle, so no two pages share
		 * arguments.
		 */
		@Override
		public Fragment getItem(int position) {
			switch (position) {
			case 0:
				// 跳入产前检查
				Bundle bundle1 = new Bundle();
				bundle1.putString("typecode", "3");
				preCheckFragment = CommonReportActivityFragment_ExpandImpl
						.getInstance(bundle1);
				return preCheckFragment;
			case 1:
				// 跳入产前筛查
				Bundle bundle2 = new Bundle();
				bundle2.putString("typecode", "4");
				preScreenFragment = CommonReportActivityFragment_ExpandImpl
						.getInstance(bundle2);
				return preScreenFragment;
			case 2:
				// 跳入产前诊疗意见和随访
				Bundle bundle3 = new Bundle();
				bundle3.putString("typecode", "10");
				preTreatmentFragment = CommonReportActivityFragment
						.getInstance(bundle3);
				return preTreatmentFragment;
			case 3:
				// 跳入B超检查
				Bundle bundle4 = new Bundle();
				bundle4.putString("typecode", "9");
				ultrasoundFragment = CommonReportActivityFragment
						.getInstance(bundle4);
				return ultrasoundFragment;
			case 4:
				// 档案信息
				Bundle bundle5 = new Bundle();
				// Unlike the report pages, the archive page gets no typecode; only
				// isNeedTitleBar=false is passed.
				bundle5.putBoolean("isNeedTitleBar", false);
				archiveInfoFragment = BaseInfoShowActivityFragment
						.getInstance(bundle5);
				return archiveInfoFragment;
			}
			return null;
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

	/** 未生产 */
	class BeforeBirthPagerAdapter extends FragmentPagerAdapter {
		/** 标题 */
		String title[] = { "初次询问记录", "初次体格检查", "产前检查", "产前筛查", "B超检查" };
		/** 初次询问记录 */
		AskFirstActivityFragment askFirstFragment;
		/** 初次体格检查 */
		CheckFirstActivityFragment checkFirstFragment;
		/** 产前检查 */
		CommonReportActivityFragment_ExpandImpl preCheckFragment;
		/** 产前筛查 */
		CommonReportActivityFragment_ExpandImpl preScreenFragment;

		/** B超检查 */
		CommonReportActivityFragment ultrasoundFragment;

		/**
		 * This is the default adapter when neither extra is set. Its five pages use typecodes "1"
		 * to "4" and then "9", and the first two pages each have their own fragment class.
		 */
		public BeforeBirthPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		/**
		 * Positions map one-to-one onto the title order, so reordering the titles without
		 * reordering the cases would put the wrong label on a tab.
		 */
		@Override
		public Fragment getItem(int position) {
			switch (position) {
			case 0:
				// 跳入初次询问记录
				Bundle bundle = new Bundle();
				bundle.putString("typecode", "1");
				askFirstFragment = AskFirstActivityFragment.getInstance(bundle);
				return askFirstFragment;
			case 1:
				// 跳入初次体格检查
				Bundle bundle1 = new Bundle();
				bundle1.putString("typecode", "2");
				checkFirstFragment = CheckFirstActivityFragment
						.getInstance(bundle1);
				return checkFirstFragment;
			case 2:
				// 跳入产前检查
				Bundle bundle2 = new Bundle();
				bundle2.putString("typecode", "3");
				preCheckFragment = CommonReportActivityFragment_ExpandImpl
						.getInstance(bundle2);
				return preCheckFragment;
			case 3:
				// 跳入产前筛查
				Bundle bundle3 = new Bundle();
				bundle3.putString("typecode", "4");
				preScreenFragment = CommonReportActivityFragment_ExpandImpl
						.getInstance(bundle3);
				return preScreenFragment;
			case 4:
				// 跳入B超检查
				Bundle bundle4 = new Bundle();
				bundle4.putString("typecode", "9");
				ultrasoundFragment = CommonReportActivityFragment
						.getInstance(bundle4);
				return ultrasoundFragment;
			}
			return null;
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

	/**
	 * 生产
	 */
	class AfterBirthPagerAdapter extends FragmentPagerAdapter {
		/** 标题 */
		String title[] = { "产后访视", "产后42天", "档案信息" };
		/** 产后访视 */
		CommonReportActivityFragment postVisitFragment;
		/** 产后42天 */
		CommonReportActivityFragment postDay42Fragment;
		/** 档案信息 */
		BaseInfoShowActivityFragment archiveInfoFragment;

		/**
		 * Three pages: typecodes "7" and "8", followed by the archive page.
		 */
		public AfterBirthPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		/**
		 * Case 2 passes only the title-bar flag, matching the "档案信息" title at index 2.
		 */
		@Override
		public Fragment getItem(int position) {
			switch (position) {
			case 0:
				// 跳入产后访视
				Bundle bundle2 = new Bundle();
				bundle2.putString("typecode", "7");
				postVisitFragment = CommonReportActivityFragment
						.getInstance(bundle2);
				return postVisitFragment;
			case 1:
				// 跳入产后42天
				Bundle bundle3 = new Bundle();
				bundle3.putString("typecode", "8");
				postDay42Fragment = CommonReportActivityFragment
						.getInstance(bundle3);
				return postDay42Fragment;
			case 2:
				// 档案信息
				Bundle bundle4 = new Bundle();
				bundle4.putBoolean("isNeedTitleBar", false);
				archiveInfoFragment = BaseInfoShowActivityFragment
						.getInstance(bundle4);
				return archiveInfoFragment;
			}
			return null;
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

	/**
	 * 生产，加入type 11
	 */
	class AfterBirthAddType11PagerAdapter extends FragmentPagerAdapter {
		/** 标题 */
		String title[] = { "产后访视", "产后诊疗意见和随访", "产后42天", "档案信息" };
		/** 产后访视 */
		CommonReportActivityFragment postVisitFragment;
		/** 产后42天 */
		CommonReportActivityFragment postDay42Fragment;
		/** 档案信息 */
		BaseInfoShowActivityFragment archiveInfoFragment;

		/** 产后诊疗意见和随访 */
		CommonReportActivityFragment postTreatmentFragment;

		/**
		 * Four pages: the typecode "11" page sits between "7" and "8", and the title array follows
		 * the same order.
		 */
		public AfterBirthAddType11PagerAdapter(FragmentManager fm) {
			super(fm);
		}

		/**
		 * A new fragment and Bundle are built per call, and the latest one overwrites the matching
		 * field.
		 */
		@Override
		public Fragment getItem(int position) {
			switch (position) {
			case 0:
				// 跳入产后访视
				Bundle bundle2 = new Bundle();
				bundle2.putString("typecode", "7");
				postVisitFragment = CommonReportActivityFragment
						.getInstance(bundle2);
				return postVisitFragment;
			case 1:
				// 跳入产后诊疗意见和随访
				Bundle bundle50 = new Bundle();
				bundle50.putString("typecode", "11");
				postTreatmentFragment = CommonReportActivityFragment
						.getInstance(bundle50);
				return postTreatmentFragment;
			case 2:
				// 跳入产后42天
				Bundle bundle3 = new Bundle();
				bundle3.putString("typecode", "8");
				postDay42Fragment = CommonReportActivityFragment
						.getInstance(bundle3);
				return postDay42Fragment;
			case 3:
				// 档案信息
				Bundle bundle4 = new Bundle();
				bundle4.putBoolean("isNeedTitleBar", false);
				archiveInfoFragment = BaseInfoShowActivityFragment
						.getInstance(bundle4);
				return archiveInfoFragment;
			}
			return null;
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

	/**
	 * 生产，仅仅有type 11
	 */
	class AfterBirthOnlyType11PagerAdapter extends FragmentPagerAdapter {
		/** 标题 */
		String title[] = { "产后诊疗意见和随访" };
		/** 产后诊疗意见和随访 */
		CommonReportActivityFragment postTreatmentFragment;

		/**
		 * Single page with typecode "11"; onCreate selects it when both extras are true.
		 */
		public AfterBirthOnlyType11PagerAdapter(FragmentManager fm) {
			super(fm);
		}

		/**
		 * Only position 0 yields a fragment; getCount is 1, so no other position is requested.
		 */
		@Override
		public Fragment getItem(int position) {
			switch (position) {
			case 0: {
				Bundle bundle50 = new Bundle();
				bundle50.putString("typecode", "11");
				postTreatmentFragment = CommonReportActivityFragment
						.getInstance(bundle50);
				return postTreatmentFragment;
			}
			}
			return null;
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
