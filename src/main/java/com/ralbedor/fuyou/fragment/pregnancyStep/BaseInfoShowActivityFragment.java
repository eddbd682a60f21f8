/*
 * Shows a pull-to-refresh list of CommonReportBean rows fetched with HygieneApi.GetPregnantPre for
 * the OUT_ID of the current pregnancy record. onCreateView injects the views, hides the title bar
 * if asked, and calls initComponent. initComponent builds the loading, failure and empty
 * placeholder views, wires them and the pull gesture to getInfoList, attaches the adapter over
 * mList and starts the first load. getInfoList's callback swaps which placeholder is the list's
 * empty view and, on success, refills mList from the first group of the response. The adapter
 * reads mList directly, so each change must be followed by a notify.
 */
package com.ralbedor.fuyou.fragment.pregnancyStep;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.ralbedor.fuyou.R;
import com.ralbedor.fuyou.adapter.CommonReportListAdapter;
import com.ralbedor.fuyou.api.HygieneApi;
import com.ralbedor.fuyou.base.FragmentBase;
import com.ralbedor.fuyou.bean.CommonReportBean;
import com.ralbedor.fuyou.bean.response.CommonResponse;
import com.ralbedor.fuyou.utils.JSONUtils;

import java.util.ArrayList;
import java.util.List;

public class BaseInfoShowActivityFragment extends FragmentBase{
    View fragView;

    @ViewInject(R.id.titleBar)//标题的父布局
            View mTitleBar;
    /**
     * Defaults to true; only an explicit false "isNeedTitleBar" argument hides mTitleBar, and a
     * missing arguments bundle never reaches that check.
     */
    boolean isNeedTitleBar = true;

    ListView mListLV;
    /**
     * Placeholder views inflated in initComponent; the request callback makes one of them the
     * list's empty view at a time, so they are null until initComponent has run.
     */
    View loading,loadFailed,loadEmptyData;
    TextView loadFailedText,loadEmptyText;
    ImageView loading_list_empty;

    @ViewInject(R.id.info_list)
    PullToRefreshListView mListPTRLV;

    CommonReportListAdapter mAdapter = null;
    /**
     * Backing list handed to mAdapter; it is changed in place and never reassigned, so the adapter
     * sees every change once notified.
     */
    List<CommonReportBean> mList = new ArrayList<CommonReportBean>();

    public static BaseInfoShowActivityFragment getInstance(Bundle args) {
        BaseInfoShowActivityFragment fragment = new BaseInfoShowActivityFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragView = inflater.inflate(R.layout.fragment_base_info_show, container, false);
        ViewUtils.inject(this, fragView);

        // Without arguments the fragment finishes at once and initComponent never runs, so the
        // placeholders and adapter stay null.
        if (getArguments() != null) {
            isNeedTitleBar = getArguments().getBoolean("isNeedTitleBar", true);
            if(!isNeedTitleBar){
                mTitleBar.setVisibility(View.GONE);
            }
            initComponent(inflater);
        } else {
            finish();
        }

        return fragView;
    }

    @OnClick(R.id.backIV)
    public void onBackClick(View v){
        finish();
    }

    /**
     * Must run after ViewUtils.inject, because it reads the injected mListPTRLV.
     */
    private void initComponent(LayoutInflater inflater){
        mListLV = mListPTRLV.getRefreshableView();
        // Exceptions from inflating or wiring the placeholders are printed and not rethrown, so
        // setup goes on to the refresh listener and adapter.
        try{
            loading = inflater.inflate(R.layout.list_loading_with_text, null);
            loadFailed = inflater.inflate(R.layout.empty_error, null);
            loadFailedText = (TextView) loadFailed.findViewById(R.id.message);
            loadEmptyData = getActivity().getLayoutInflater().inflate(R.layout.list_loading_dataempty_with_text, null);
            loadEmptyText = (TextView) loadEmptyData.findViewById(R.id.loading_message_empty);
            loadEmptyText.setText("暂无个人信息");
            loading_list_empty = (ImageView) loadEmptyData.findViewById(R.id.loading_list_empty);

            // Tapping the empty or failure placeholder retries with the same full reload as a pull
            // gesture.
            loadEmptyData.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getInfoList(true, false);
                }
            });

            loadFailed.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getInfoList(true, false);
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }

        mListPTRLV.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                getInfoList(true, false);
            }
        });

        // An empty string is passed as the adapter's type code.
        mAdapter = new CommonReportListAdapter(getActivity(), mList,"");
        mListLV.setAdapter(mAdapter);

        getInfoList(true, false);
    }

    /**
     * isRefresh true with isGetMore false clears mList before adding rows; isGetMore true skips
     * the loading placeholder and appends to the rows already shown. Every call in this file
     * passes (true, false).
     */
    public void getInfoList(final boolean isRefresh, final boolean isGetMore) {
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
                LogUtils.i("getReportList--->" + responseInfo.result);
                Gson gson = new Gson();
                try {
                    // The pull indicator is stopped before parsing, so a malformed body does not
                    // leave it spinning.
                    mListPTRLV.onRefreshComplete();
                    // Prefixing an empty string turns a null result into the text "null" instead
                    // of passing null to the parser.
                    CommonResponse response = JSONUtils.fromJson("" + responseInfo.result, CommonResponse.class);
                    if (response != null) {
                        if (response.isOK) {
                            // RstData is itself a JSON string holding an array of arrays of rows,
                            // decoded in a second pass with Gson.
                            String rstData = response.RstData;
                            // An empty outer array becomes one empty group, so get(0) below yields
                            // no rows instead of an index error.
                            if("[]".equals(rstData)){
                                rstData = "[[]]";
                            }
                            List<List<CommonReportBean>> list = gson.fromJson("" + rstData,
                                    new TypeToken<List<List<CommonReportBean>>>() {
                                    }.getType());
                            if (list != null) {
                                for(int i = 0; i < list.size(); i++) {
                                    LogUtils.i(i + "---" + list.get(i));
                                }
                                if (isRefresh && !isGetMore) {
                                    mList.clear();
                                    mAdapter.notifyDataSetChanged();
                                    mAdapter.notifyDataSetInvalidated();
                                }
                                // Only the first inner array is shown.
                                mList.addAll(list.get(0));
                                mAdapter.notifyDataSetChanged();
                                mAdapter.notifyDataSetInvalidated();
                            }
                        }
                    }
                    // This check is inside the try: if parsing throws, the loading placeholder
                    // stays as the empty view. A null or non-OK response with no earlier rows
                    // reaches here and shows the empty placeholder, not the failure one.
                    if (mList.size() == 0) {
                        loading.setVisibility(View.GONE);
                        loadFailed.setVisibility(View.GONE);
                        loadEmptyData.setVisibility(View.VISIBLE);
                        mListPTRLV.setEmptyView(loadEmptyData);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(HttpException e, String msg) {
                LogUtils.i("getReportList超时--->" + msg);
                mListPTRLV.onRefreshComplete();
                // When rows are already shown, a failed refresh keeps them and no failure view
                // appears.
                if (mList.size() == 0) {
                    loading.setVisibility(View.GONE);
                    loadFailed.setVisibility(View.VISIBLE);
                    loadEmptyData.setVisibility(View.GONE);
                    mListPTRLV.setEmptyView(loadFailed);
                }
            }
        });
        // The request is sent only after the callback is built; OUT_ID comes from the record held
        // by mainApp.
        String outid  = mainApp.getPregnancyRecordBaseData().OUT_ID;
        api.GetPregnantPre(outid);
    }
}
