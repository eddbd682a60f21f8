/*
 * Shows one kind of monitoring result as a pull-to-refresh list. The "type" string from the
 * creating bundle picks the title and is sent with each request. onCreateView binds views, builds
 * placeholder views for loading, failure and empty states, and starts the first load.
 * GetSigleDataModelRst issues the request, and its callback fills the shared mList that the
 * adapter renders. The callback also swaps which placeholder the list shows as its empty view.
 * Pulling the list, or tapping the failure or empty placeholder, reloads it.
 */
package com.ralbedor.fuyou.fragment.dataModelResult;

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
import com.ralbedor.fuyou.adapter.DataModelResultListAdapter;
import com.ralbedor.fuyou.api.HygieneApi;
import com.ralbedor.fuyou.base.FragmentBase;
import com.ralbedor.fuyou.bean.DataModelResultBean;
import com.ralbedor.fuyou.bean.response.CommonResponse;
import com.ralbedor.fuyou.utils.JSONUtils;

import java.util.ArrayList;
import java.util.List;

public class DataModelResultActivityFragment extends FragmentBase {

    @InjectView(R.id.actionbar_title)
    TextView actionbarTitle;
    @InjectView(R.id.unit)
    TextView unit;
    @InjectView(R.id.datamodel_list)
    PullToRefreshListView mListPTRLV;
    /**
     * Inner ListView of mListPTRLV, taken in onCreateView; the adapter is attached to this view
     * rather than to the wrapper.
     */
    ListView mListLV;

    /**
     * Stores the bundle as the fragment's arguments; onCreateView later reads its "type" string.
     */
    public static DataModelResultActivityFragment getInstance(Bundle b) {
        DataModelResultActivityFragment fragment = new DataModelResultActivityFragment();
        fragment.setArguments(b);
        return fragment;
    }

    DataModelResultListAdapter mAdapter = null;
    /**
     * Records loaded so far. This list is handed to the adapter and is only changed in place with
     * clear and addAll, never replaced.
     */
    List<DataModelResultBean.RstRecordsEntity> mList = new ArrayList<DataModelResultBean.RstRecordsEntity>();
    /**
     * Placeholder views inflated with no parent in onCreateView; the callbacks make one of them
     * visible and set it as the list's empty view.
     */
    View loading;
    TextView loadFailedText;
    View loadFailed;
    View loadEmptyData;
    ImageView loading_list_empty;
    TextView loadEmptyText;
    /**
     * Value of the "type" argument; it chooses the title and is passed both to the adapter and to
     * every request.
     */
    String type;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_data_model_result, container, false);
        ButterKnife.inject(this, view);
        // A type other than the four checked below leaves the title as the layout sets it.
        type = getArguments().getString("type");
        if ("ZengZhong".equals(type)) {
            actionbarTitle.setText("孕期增重监测");
        } else if ("SDJ".equals(type)) {
            actionbarTitle.setText("双顶径监测");
        } else if ("GWPF".equals(type)) {
            actionbarTitle.setText("高危评分监测");
        } else if ("GongGao".equals(type)) {
            actionbarTitle.setText("宫高监测");
        }
        mListLV = mListPTRLV.getRefreshableView();
        try {
            loading = inflater.inflate(R.layout.list_loading_with_text, null);
            loadFailed = inflater.inflate(R.layout.empty_error, null);
            loadFailedText = (TextView) loadFailed.findViewById(R.id.message);
            loadEmptyData = getActivity().getLayoutInflater().inflate(R.layout.list_loading_dataempty_with_text, null);
            loadEmptyText = (TextView) loadEmptyData.findViewById(R.id.loading_message_empty);
            loadEmptyText.setText("暂无数据");
            loading_list_empty = (ImageView) loadEmptyData.findViewById(R.id.loading_list_empty);

            // Tapping the empty or the failure placeholder retries with a full refresh.
            loadEmptyData.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GetSigleDataModelRst(true, false);
                }
            });
            loadFailed.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GetSigleDataModelRst(true, false);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
        mListPTRLV.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // Each pull writes the current date and time into the release and last-updated
                // labels before reloading.
                String label = DateUtils.formatDateTime(getActivity(), System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);

                refreshView.getLoadingLayoutProxy().setPullLabel("下拉刷新...");
                refreshView.getLoadingLayoutProxy().setReleaseLabel(label);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);

                GetSigleDataModelRst(true, false);
            }
        });
        // The adapter must exist before the first load, because the callback notifies it.
        mAdapter = new DataModelResultListAdapter(getActivity(), type, this, mList);
        mListLV.setAdapter(mAdapter);
        GetSigleDataModelRst(true, false);
        return view;
    }

    /**
     * Requests the records for type through HygieneApi, and the callback applies the reply to the
     * UI. Every caller here passes isRefresh true and isGetMore false, so each load shows the
     * loading placeholder and replaces the list.
     */
    public void GetSigleDataModelRst(final boolean isRefresh, final boolean isGetMore) {
        HygieneApi api = new HygieneApi(getActivity(), new RequestCallBack<Object>() {
            @Override
            public void onStart() {
                super.onStart();
                // A get-more load keeps whatever placeholder is showing; any other load shows the
                // loading view while the list is empty.
                if (!isGetMore) {
                    loading.setVisibility(View.VISIBLE);
                    loadFailed.setVisibility(View.GONE);
                    loadEmptyData.setVisibility(View.GONE);
                    mListPTRLV.setEmptyView(loading);
                }
            }

            @Override
            public void onSuccess(ResponseInfo<Object> responseInfo) {
                // Once the fragment's view is gone, its bound fields have been reset to null, so a
                // late reply is dropped instead of touching them.
                if (getView() == null) {
                    return;
                }
                LogUtils.i("topic--->" + responseInfo.result);
                try {
                    // Appending "" passes the text null instead of a null reference when result is
                    // null.
                    CommonResponse response = JSONUtils.fromJson(responseInfo.result + "", CommonResponse.class);
                    if (response != null && response.isOK) {
                        String rstData = response.RstData;
                        DataModelResultBean bean = new Gson().fromJson(rstData + "", DataModelResultBean.class);
                        if (bean != null) {
                            List<DataModelResultBean.RstRecordsEntity> list = bean.getRst_Records();
                            if (list != null) {
                                for (int i = 0; i < list.size(); i++) {
                                    LogUtils.i(i + "---" + list.get(i));
                                }
                                // Example: with 5 records shown, a refresh that returns 3 clears
                                // first and ends with 3; a get-more load would append them and end
                                // with 8.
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
                        // An empty result switches to the empty placeholder. Otherwise the unit
                        // label is taken from the first record's D_Unit.
                        if (mList.size() == 0) {
                            loading.setVisibility(View.GONE);
                            loadFailed.setVisibility(View.GONE);
                            loadEmptyData.setVisibility(View.VISIBLE);
                            mListPTRLV.setEmptyView(loadEmptyData);
                        } else {
                            unit.setText("单位:" + mList.get(0).D_Unit);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // An unreadable reply is shown as a failed request.
                    onFailure(null, e.toString());
                } finally {
                    // Runs on every path out of the try, so the pull indicator stops even when
                    // parsing throws.
                    mListPTRLV.onRefreshComplete();
                }

            }

            @Override
            public void onFailure(HttpException e, String s) {
                if (getView() == null) {
                    return;
                }
                LogUtils.i("topic超时--->" + s);
                mListPTRLV.onRefreshComplete();
                // The failure placeholder appears only when nothing is loaded, so records already
                // shown stay visible after a failed reload.
                if (mList.size() == 0) {
                    loading.setVisibility(View.GONE);
                    loadFailed.setVisibility(View.VISIBLE);
                    loadEmptyData.setVisibility(View.GONE);
                    mListPTRLV.setEmptyView(loadFailed);
                }
            }
        });
        api.GetSigleDataModelRst(type);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the three injected fields through the view injector's reset.
        ButterKnife.reset(this);
    }


    @OnClick(R.id.actionbar_back)
    public void onBackClick() {
        finish();
    }

}
