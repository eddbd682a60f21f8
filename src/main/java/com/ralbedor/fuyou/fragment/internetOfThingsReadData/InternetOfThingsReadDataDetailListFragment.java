/*
 * Shows a paged list of read-data entries fetched through ChronicApi, with pull-down reloading
 * from the first page and pull-up appending the next one. onCreateView builds the list, its
 * adapter and three overlay views (loading, failed, empty) and starts the first request. ReadData
 * sends one request for the current page; its callbacks fill mList, the adapter's backing list,
 * and choose which overlay serves as the list's empty view. Every trigger sets or bumps the shared
 * page field before calling ReadData, and a failed pull-up steps it back.
 */
package com.ralbedor.fuyou.fragment.internetOfThingsReadData;

import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;
import com.ralbedor.fuyou.R;
import com.ralbedor.fuyou.adapter.InternetOfThingsReadDataListAdapter;
import com.ralbedor.fuyou.api.ChronicApi;
import com.ralbedor.fuyou.base.FragmentBase;
import com.ralbedor.fuyou.bean.InternetOfThingsReadDataResponse;
import com.ralbedor.fuyou.bean.response.CommonResponse;
import com.ralbedor.fuyou.utils.JSONUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 物联网接入检测项内容详情列表界面
 *
 * 
 */
public class InternetOfThingsReadDataDetailListFragment extends FragmentBase {
	@InjectView(R.id.actionbar_title)
	TextView actionbarTitle;
	@InjectView(R.id.unit)
	TextView unit;

	@InjectView(R.id.datamodel_list)
	PullToRefreshListView mListPTRLV;
	/**
	 * The plain ListView inside mListPTRLV, set in onCreateView; the adapter is attached to this
	 * inner view.
	 */
	ListView mListLV;
	InternetOfThingsReadDataListAdapter mAdapter = null;
	/**
	 * Backing list shared with mAdapter; only ReadData's success path changes it, and the adapter
	 * is notified afterwards.
	 */
	List<InternetOfThingsReadDataResponse.InternetOfThingsEntity> mList = new ArrayList<InternetOfThingsReadDataResponse.InternetOfThingsEntity>();

	/**
	 * Overlay views swapped in as the list's empty view according to the request state; the
	 * callbacks keep one of them visible at a time.
	 */
	View loading, loadFailed, loadEmptyData;
	TextView loadFailedText;
	TextView loadEmptyText;
	ImageView loading_list_empty;
	/**
	 * One-based page number sent with each request, PAGESIZE rows per page. For example, two
	 * pull-ups make it 3, and if the third page then fails it goes back to 2.
	 */
	int page = 1;
	final int PAGESIZE = 10;

	public static InternetOfThingsReadDataDetailListFragment getInstance(Bundle b) {
		InternetOfThingsReadDataDetailListFragment fragment = new InternetOfThingsReadDataDetailListFragment();
		fragment.setArguments(b);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		View view = inflater
				.inflate(R.layout.fragment_data_model_result, container, false);
		ButterKnife.inject(this, view);
		actionbarTitle.setText("血压监测");
		unit.setVisibility(View.GONE);
		mListLV = mListPTRLV.getRefreshableView();
		// BOTH enables pull-down and pull-up, which reach the two callbacks of the listener set
		// below.
		mListPTRLV.setMode(PullToRefreshBase.Mode.BOTH);
		try {
			// These are inflated with no parent, so they show only once handed to setEmptyView.
			loading = inflater.inflate(R.layout.list_loading_with_text, null);

			loadFailed = inflater.inflate(R.layout.empty_error, null);
			loadFailedText = (TextView) loadFailed.findViewById(R.id.message);

			loadEmptyData = getActivity().getLayoutInflater().inflate(R.layout.list_loading_dataempty_with_text, null);
			loadEmptyText = (TextView) loadEmptyData
					.findViewById(R.id.loading_message_empty);
			loadEmptyText.setText("暂无数据");
			loading_list_empty = (ImageView) loadEmptyData
					.findViewById(R.id.loading_list_empty);

			// Tapping the empty or failed overlay restarts from page 1 as a full reload.
			loadEmptyData.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					page = 1;
					ReadData(true, false);
				}
			});

			loadFailed.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					page = 1;
					ReadData(true, false);
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}

		mListPTRLV
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

					@Override
					public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
						String label = DateUtils.formatDateTime(getActivity(),
								System.currentTimeMillis(),
								DateUtils.FORMAT_SHOW_TIME
										| DateUtils.FORMAT_SHOW_DATE
										| DateUtils.FORMAT_ABBREV_ALL);
						refreshView.getLoadingLayoutProxy().setPullLabel("下拉刷新...");
						refreshView.getLoadingLayoutProxy().setReleaseLabel(label);
						// Update the LastUpdatedLabel
						refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
						// Pull-down resets to page 1, and ReadData(true, false) then clears mList
						// before adding the new rows.
						page = 1;
						ReadData(true, false);
					}

					@Override
					public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
						String label = DateUtils.formatDateTime(getActivity(),
								System.currentTimeMillis(),
								DateUtils.FORMAT_SHOW_TIME
										| DateUtils.FORMAT_SHOW_DATE
										| DateUtils.FORMAT_ABBREV_ALL);
						refreshView.getLoadingLayoutProxy().setPullLabel("上拉加载更多...");
						refreshView.getLoadingLayoutProxy().setReleaseLabel(label);
						// Update the LastUpdatedLabel
						refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
						// Pull-up asks for the next page and keeps the existing rows. From page 1
						// this requests page 2 and appends up to 10 more rows.
						page += 1;
						ReadData(true, true);
					}
				});

		// The adapter must exist before the first ReadData, because the success callback notifies
		// it.
		mAdapter = new InternetOfThingsReadDataListAdapter(getActivity(), mList);
		mListLV.setAdapter(mAdapter);
		page = 1;
		ReadData(true, false);
		return view;
	}

	/**
	 * With isGetMore false the reply replaces the list; with it true the rows are appended and the
	 * loading overlay stays hidden. The request is asynchronous, so this returns once the call is
	 * made and results arrive in the callbacks.
	 */
	public void ReadData(final boolean isRefresh, final boolean isGetMore) {
		ChronicApi api = new ChronicApi(
				getActivity(), new RequestCallBack<Object>() {

					@Override
					public void onStart() {
						super.onStart();
						// A pull-up keeps the current rows on screen, so only first loads and
						// reloads show the loading overlay.
						if (!isGetMore) {
							loading.setVisibility(View.VISIBLE);
							loadFailed.setVisibility(View.GONE);
							loadEmptyData.setVisibility(View.GONE);
							mListPTRLV.setEmptyView(loading);
						}
					}

					@Override
					public void onSuccess(ResponseInfo<Object> responseInfo) {
						LogUtils.i("ReadData--->" + responseInfo.result);
						try {
							// Ends the pull animation before parsing, so it stops even if parsing
							// throws.
							mListPTRLV.onRefreshComplete();
							// The reply is an envelope whose RstData string holds the payload,
							// which Gson then parses a second time into the list bean.
							CommonResponse response = JSONUtils.fromJson(""
									+ responseInfo.result, CommonResponse.class);
							if (response != null && response.isOK) {
								String rstData = response.RstData;
								LogUtils.i("ReadData--rstData-->" + rstData);
								LogUtils.i("GetSigleDataModelRst--rstData-->" + rstData);

								Gson gson = new Gson();
								InternetOfThingsReadDataResponse bean = gson.fromJson(
										rstData + "",
										InternetOfThingsReadDataResponse.class);
								if (bean != null) {
									List<InternetOfThingsReadDataResponse.InternetOfThingsEntity>
											list = bean.getData();
									if (list != null) {
										for (int i = 0; i < list.size(); i++) {
											LogUtils.i(i + "---"
													+ list.get(i) + "");
										}

										// The list is cleared only after a good reply, so a failed
										// reload leaves the old rows visible.
										if (isRefresh && !isGetMore) {
											mList.clear();
											mAdapter.notifyDataSetChanged();
											mAdapter.notifyDataSetInvalidated();
										}

										mList.addAll(list);

										mAdapter.notifyDataSetChanged();
										mAdapter.notifyDataSetInvalidated();
									}
								}
							} else if (isGetMore) {
								// A non-OK reply on pull-up undoes the page bump, so the same page
								// is requested again next time.
								page -= 1;
							}
							// The empty view is shown only when no rows remain. This also covers a
							// non-OK response on first load.
							if (mList.size() == 0) {
								loading.setVisibility(View.GONE);
								loadFailed.setVisibility(View.GONE);
								loadEmptyData.setVisibility(View.VISIBLE);
								mListPTRLV.setEmptyView(loadEmptyData);
							}
						} catch (Exception e) {
							e.printStackTrace();
							// An unreadable reply is handled as a failed request.
							onFailure(null, e.toString());
						}
					}

					@Override
					public void onFailure(HttpException e, String msg) {
						// The view may already be gone when the reply arrives, with the bound
						// fields cleared by ButterKnife.reset; this guard also covers the call
						// from onSuccess's catch block.
						if (getView() == null) {
							return;
						}
						LogUtils.i("ReadData超时--->" + msg);
						mListPTRLV.onRefreshComplete();
						// A page that did not come is asked for again by the next pull-up.
						if (isGetMore) {
							page -= 1;
						}

						// The failed overlay appears only when nothing is listed; otherwise the
						// existing rows stay.
						if (mList.size() == 0) {
							loading.setVisibility(View.GONE);
							loadFailed.setVisibility(View.VISIBLE);
							loadEmptyData.setVisibility(View.GONE);
							mListPTRLV.setEmptyView(loadFailed);
						}
					}
				});
		try {
			// Requests run from a fixed start date through today, formatted as yyyy-MM-dd; page
			// and PAGESIZE are sent as strings.
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			String today = sdf.format(new Date());
			api.ReadData("1", "2014-01-01", today, PAGESIZE + "", page + "", "");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Clears the bound views so they are not kept after the view is destroyed.
		ButterKnife.reset(this);
	}

	@OnClick(R.id.actionbar_back)
	public void onBackClick() {
		this.finish();
	}

}
