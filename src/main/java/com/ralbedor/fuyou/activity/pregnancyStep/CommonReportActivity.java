/*
 * Fetches the report list for one type code and shows each report group as its own pager tab.
 * onCreate reads typecode from the intent extras, sets the action-bar title from the matching
 * TypeCodeData entry, and calls getReportList. The response's RstData is parsed into groups, and
 * each group adds one fragment to fragmentList and one entry to title. MyPagerAdapter is attached
 * only after that, and it reads both shared lists, so they must stay the same length.
 */
package com.ralbedor.fuyou.activity.pregnancyStep;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.ralbedor.fuyou.R;
import com.ralbedor.fuyou.api.HygieneApi;
import com.ralbedor.fuyou.base.FragmentBase;
import com.ralbedor.fuyou.base.SlidingMenuSimpleActivityExtend;
import com.ralbedor.fuyou.bean.CommonReportBean;
import com.ralbedor.fuyou.bean.TypeCodeBean;
import com.ralbedor.fuyou.bean.response.CommonResponse;
import com.ralbedor.fuyou.constant.TypeCodeData;
import com.ralbedor.fuyou.fragment.pregnancyStep.CommonReportActivityFragment;
import com.ralbedor.fuyou.fragment.pregnancyStep.CommonReportActivityFragment_ExpandImpl;
import com.ralbedor.fuyou.utils.JSONUtils;
import com.ralbedor.fuyou.widget.HackyViewPager;
import com.ralbedor.fuyou.widget.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

public class CommonReportActivity extends SlidingMenuSimpleActivityExtend {
	@ViewInject(R.id.tabs)
	PagerSlidingTabStrip tabs;
	@ViewInject(R.id.viewPager)
	HackyViewPager viewPager;
	/**
	 * Type code from the intent. It picks the action-bar title, the fragment class (3 and 4 use
	 * the _ExpandImpl variant), and the row key that names each tab (7 and 8 have their own keys).
	 */
	String typecode = "";
	@ViewInject(R.id.actionbar_title)
	TextView actionbar_title;
	/**
	 * One title per report group; getCount uses its size.
	 */
	List<String> title = new ArrayList<String>();
	/**
	 * Fragments in response order, indexed by pager position.
	 */
	List<FragmentBase> fragmentList = new ArrayList<FragmentBase>();
	/**
	 * Type code entries, used only to look up the action-bar title.
	 */
	List<TypeCodeBean> typeList = TypeCodeData.getTypeCodeList();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_common_report);
		// Injection must follow setContentView so the annotated views resolve against the inflated
		// layout.
		ViewUtils.inject(this);
		sm.setSlidingEnabled(false);

		
		if (getIntent() != null) {
			
			typecode = getIntent().getExtras().getString("typecode");
		
			// The loop does not break, so if several entries share a code the last typeStr wins;
			// with no match the title is left as the layout sets it.
			for (int i = 0; i < typeList.size(); i++) {
				if (typecode.equals(typeList.get(i).code)) {
					actionbar_title.setText(typeList.get(i).typeStr);
				}
			}
			getReportList();
		}
	}

	@OnClick(R.id.actionbar_back)
	public void onBackClick(View v) {
		finish();
	}

	/**
	 * Sends the request asynchronously; the pager gets its adapter only inside onSuccess. The
	 * lists are not cleared here, so every successful response appends to them.
	 */
	public void getReportList() {
		HygieneApi api = new HygieneApi(this, new RequestCallBack<Object>() {
			@Override
			public void onStart() {
				super.onStart();
			}

			@Override
			public void onSuccess(ResponseInfo<Object> response) {
				LogUtils.i("getReportList--->" + response.result);
				try {
					// Concatenating with an empty string turns the result Object into a String; a
					// null result becomes the text "null".
					CommonResponse commonResponse = JSONUtils.fromJson(
							"" + response.result, CommonResponse.class);
					if (commonResponse != null && commonResponse.isOK) {
						String RstData = commonResponse.RstData;
						
						// RstData is itself JSON text, so it is parsed a second time. Each outer
						// element is one report group (one tab), and its inner list holds that
						// group's key/value rows; the TypeToken keeps the nested generic type for
						// Gson.
						List<List<CommonReportBean>> list =new Gson()
								.fromJson(""+RstData,new TypeToken<List<List<CommonReportBean>>>(){}.getType());
						if (list != null) {

							for (int i = 0; i < list.size(); i++) {
								Bundle b = new Bundle();
								// The fragment receives only its group index and the type code,
								// not the rows themselves.
								b.putInt("position", i);
								b.putString("typecode", typecode);
								
								FragmentBase fragmentBase =null;
								// Types 3 and 4 use the _ExpandImpl fragment and hide the tab
								// strip, while every other type shows it. typecode is fixed for
								// the whole loop, so every group sets the same visibility.
								if("3".equals(typecode)||"4".equals(typecode)){
									fragmentBase = CommonReportActivityFragment_ExpandImpl
											.getInstance(b);
									fragmentList.add(fragmentBase);
									tabs.setVisibility(View.GONE);
									
								}else{
									fragmentBase = CommonReportActivityFragment
											.getInstance(b);
									fragmentList.add(fragmentBase);
									tabs.setVisibility(View.VISIBLE);
								}
								
								for (int j = 0; j < list.get(i).size(); j++) {
									// Types 7 and 8 take the title from the visit date or exam
									// date row; other types use the record date row. getCount uses
									// the number of titles, so each group keeps one: its first
									// matching row, or an empty title when it has none.
									if ("7".equals(typecode)||"8".equals(typecode)) {
										if("7".equals(typecode)&&"访视日期".equals(list.get(i).get(j).Key))
										title.add(list.get(i).get(j).Value);
										if("8".equals(typecode)&&"检查日期".equals(list.get(i).get(j).Key))
										title.add(list.get(i).get(j).Value);
									} else {
										if ("记录日期".equals(list.get(i).get(j).Key)) {
											title.add(list.get(i).get(j).Value);
										}
									}
								}
								// Example: before group 2 the list holds 2 titles. Two matching
								// rows raise it to 4, and this loop trims it to 3; with no match
								// it stays at 2, and the next check pads it to 3.
								while (title.size() > i + 1) {
									title.remove(title.size() - 1);
								}
								if (title.size() == i) {
									title.add("");
								}

							}							
							LogUtils.i(""+title.size());
						}
						
						// A limit above the page count keeps every report page alive instead of
						// letting ViewPager destroy distant ones.
						viewPager.setOffscreenPageLimit(fragmentList.size()+1);
						viewPager
								.setAdapter(new MyPagerAdapter(
										getSupportFragmentManager()));
						tabs.setViewPager(viewPager);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				// Failure is only logged; there is no retry, and the pager stays without an
				// adapter.
				LogUtils.i("getReportList超时--->" + msg);
			}
		});
		
		// The request is keyed by the user's real name, the type code, and OUT_ID from mainApp's
		// pregnancy record base data.
		String outid =mainApp.getPregnancyRecordBaseData().OUT_ID;
		
		
		api.GetCommonReportList(mainApp.getUserInfoBean().U_REALNAME,typecode,outid);
	}

	/**
	 * Reads the activity's shared lists directly, so it must be created only after they are
	 * filled.
	 */
	class MyPagerAdapter extends FragmentPagerAdapter {

		public MyPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public FragmentBase getItem(int position) {
			// Both lists grow by one per group, so any position below getCount has a fragment;
			// null comes back only when the list is empty.
			return fragmentList.size() > 0 ? fragmentList.get(position) : null;
		}

		@Override
		public int getCount() {
			return title.size();
		}

		public CharSequence getPageTitle(int position) {
			// Empty string for a group that had no matching date row.
			return title.get(position);
		}
	}
}
