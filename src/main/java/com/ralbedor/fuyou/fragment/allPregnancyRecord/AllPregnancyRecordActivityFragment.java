/*
 * Shows the logged-in user's pregnancy records in a pull-to-refresh list fetched through
 * HygieneApi. onCreateView binds the views and builds three placeholder views: loading, empty and
 * failed. It wires pull-to-refresh and taps on the placeholders to getPregnancyRecordList,
 * attaches the adapter to mList and starts the first load. The request callback fills the shared
 * mList, notifies the adapter and swaps which placeholder is the list's empty view, so only one of
 * them shows while the list has no rows. onDestroyView unbinds the views, and the callbacks return
 * early once the view is gone.
 */
package com.ralbedor.fuyou.fragment.allPregnancyRecord;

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
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;
import com.ralbedor.fuyou.R;
import com.ralbedor.fuyou.adapter.AllPregnancyRecordListAdapter;
import com.ralbedor.fuyou.api.HygieneApi;
import com.ralbedor.fuyou.base.FragmentBase;
import com.ralbedor.fuyou.bean.SearchPregnancyRecordRstDataBean;
import com.ralbedor.fuyou.bean.response.CommonResponse;
import com.ralbedor.fuyou.utils.JSONUtils;

import java.util.ArrayList;
import java.util.List;

public class AllPregnancyRecordActivityFragment extends FragmentBase {
    @InjectView(R.id.all_list)
    PullToRefreshListView mListPTRLV;

    ListView mListLV;
    AllPregnancyRecordListAdapter mAdapter = null;
    /**
     * Backing list shared by reference with mAdapter. It is only cleared and appended to, never
     * replaced, so adapter notifications see every change.
     */
    List<SearchPregnancyRecordRstDataBean> mList = new ArrayList<SearchPregnancyRecordRstDataBean>();
    /**
     * Placeholders inflated without a parent; they appear only when set as mListPTRLV's empty
     * view, one at a time.
     */
    View loadEmptyData, loadFailed, loading;
    ImageView loading_list_empty;
    TextView loadEmptyText, loadFailedText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_all_pregnancy_record, container, false);
        ButterKnife.inject(this, view);
        mListLV = mListPTRLV.getRefreshableView();

        try {
            loading = inflater.inflate(R.layout.list_loading_with_text, null);

            loadFailed = inflater.inflate(R.layout.empty_error, null);
            loadFailedText = (TextView) loadFailed.findViewById(R.id.message);

            loadEmptyData = getActivity().getLayoutInflater().inflate(R.layout.list_loading_dataempty_with_text, null);
            loadEmptyText = (TextView) loadEmptyData.findViewById(R.id.loading_message_empty);
            loadEmptyText.setText("暂无数据");
            loading_list_empty = (ImageView) loadEmptyData.findViewById(R.id.loading_list_empty);
            // A tap on the empty or failed placeholder retries with a full reload, the same as
            // pull-to-refresh.
            loadEmptyData.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getPregnancyRecordList(true, false);
                }
            });
            loadFailed.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getPregnancyRecordList(true, false);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

        mListPTRLV.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // The current time, formatted with date and abbreviated names, becomes both the
                // release label and the last-updated label.
                String label = DateUtils.formatDateTime(getActivity(), System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setPullLabel("下拉刷新...");
                refreshView.getLoadingLayoutProxy().setReleaseLabel(label);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // 刷新操作
                getPregnancyRecordList(true, false);
            }
        });

        mAdapter = new AllPregnancyRecordListAdapter(getActivity(), mList);
        mListLV.setAdapter(mAdapter); //设置适配器

        // First load; with isGetMore false, onStart shows the loading placeholder until a result
        // arrives.
        getPregnancyRecordList(true, false);

        return view;
    }


    /**
     * With isRefresh true and isGetMore false, mList is cleared before the new rows are appended;
     * with isGetMore true, the loading placeholder is skipped and rows are appended. Every call in
     * this class passes (true, false), so each load replaces the list.
     */
    public void getPregnancyRecordList(boolean isRefresh, boolean isGetMore) {

        HygieneApi api = new HygieneApi(getActivity(), new RequestCallBack<Object>() {
            @Override
            public void onStart() {
                super.onStart();

                if (!isGetMore) {
                    loading.setVisibility(View.VISIBLE);
                    loadFailed.setVisibility(View.GONE);
                    loadEmptyData.setVisibility(View.GONE);
                    mListPTRLV.setEmptyView(loading);
                }
            }

            @Override
            public void onSuccess(ResponseInfo<Object> responseInfo) {
                // The request can finish after onDestroyView, when ButterKnife.reset has set
                // mListPTRLV to null; returning here keeps the callback from touching the unbound
                // views.
                if (getView() == null) {
                    return;
                }
                LogUtils.i("topic--->" + responseInfo.result);
                try {
                    // The body is read as text. RstData inside it is itself a JSON array string,
                    // which Gson parses separately into beans.
                    CommonResponse response = JSONUtils.fromJson(responseInfo.result + "", CommonResponse.class);
                    if (response != null && response.isOK) {
                        String rstData = response.RstData;
                        Gson gson = new Gson();
                        List<SearchPregnancyRecordRstDataBean> list = gson.fromJson(rstData + "", new TypeToken<List<SearchPregnancyRecordRstDataBean>>() {
                        }.getType());
                        if (list != null) {
                            for (int i = 0; i < list.size(); i++) {
                                LogUtils.i(i + "---" + list.get(i));
                            }
                            // Replace rather than append: the old rows are dropped first, so a
                            // refresh that returns 3 records leaves exactly 3.
                            if (isRefresh && !isGetMore) {
                                mList.clear();
                                mAdapter.notifyDataSetChanged();
                                mAdapter.notifyDataSetInvalidated();
                            }

                            mList.addAll(list);
                            mAdapter.notifyDataSetChanged();
                            mAdapter.notifyDataSetInvalidated();
                        }
                        // An OK response that leaves no rows in total shows the empty placeholder,
                        // and a tap on it retries.
                        if (mList.size() == 0) {
                            loading.setVisibility(View.GONE);
                            loadFailed.setVisibility(View.GONE);
                            loadEmptyData.setVisibility(View.VISIBLE);
                            mListPTRLV.setEmptyView(loadEmptyData);
                        }
                        // The finally block still runs on this return, so the refresh indicator
                        // stops; only a not-OK response or an exception reaches the code below.
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    mListPTRLV.onRefreshComplete();
                }
                // Not OK or unparsable: as on a failure, the failed placeholder shows only when
                // there is nothing to display.
                if (mList.size() == 0) {
                    loading.setVisibility(View.GONE);
                    loadFailed.setVisibility(View.VISIBLE);
                    loadEmptyData.setVisibility(View.GONE);
                    mListPTRLV.setEmptyView(loadFailed);
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                if (getView() == null) {
                    return;
                }
                LogUtils.i("topic超时--->" + msg);
                // Rows already shown are kept on failure; the failed placeholder appears only if
                // nothing was loaded before.
                mListPTRLV.onRefreshComplete();
                if (mList.size() == 0) {
                    loading.setVisibility(View.GONE);
                    loadFailed.setVisibility(View.VISIBLE);
                    loadEmptyData.setVisibility(View.GONE);
                    mListPTRLV.setEmptyView(loadFailed);
                }
            }
        });
        // Records are requested by the logged-in user's real name, taken from mainApp's user info.
        String rname = mainApp.getUserInfoBean().U_REALNAME;
        api.GetPregnancyRecordList(rname);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears mListPTRLV; callbacks that arrive later rely on the getView() check in the
        // request callback.
        ButterKnife.reset(this);
    }

    @OnClick(R.id.actionbar_back)
    public void onBackClick() {
        finish();
    }
}
