/*
 * Shows one report table as a pull-to-refresh list, chosen by the "typecode" and "position"
 * arguments. initComponent picks CommonReportListAdapterV2 for type codes 1, 2, 7 and 8 and
 * CommonReportListAdapter otherwise, both over the shared mList. getReportList then calls
 * HygieneApi.GetCommonReportList with the user's U_REALNAME, the type code and the record's
 * OUT_ID. On success the response's RstData is decoded as a list of groups, and the group at index
 * position is passed through fliterMoreInfo to fill mList. Three placeholder views, swapped in as
 * the list's empty view, show loading, failure or no rows.
 */
package com.ralbedor.fuyou.fragment.pregnancyStep;

import android.os.Bundle;
import android.text.TextUtils;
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
import com.ralbedor.fuyou.adapter.CommonReportListAdapterV2;
import com.ralbedor.fuyou.api.HygieneApi;
import com.ralbedor.fuyou.base.FragmentBase;
import com.ralbedor.fuyou.bean.CommonReportBean;
import com.ralbedor.fuyou.bean.response.CommonResponse;
import com.ralbedor.fuyou.utils.JSONUtils;

import java.util.ArrayList;
import java.util.List;

public class CheckFirstActivityFragment extends FragmentBase{
    View fragView;

    ListView mListLV;
    View loading,loadFailed,loadEmptyData;
    TextView loadFailedText,loadEmptyText;
    ImageView loading_list_empty;
    @ViewInject(R.id.common_report_list)
    PullToRefreshListView mListPTRLV;

    /**
     * Set from the arguments; getString gives null when the key is absent, and the
     * "1".equals(typecode) style tests then fall to the default branch.
     */
    String typecode = "";
    /**
     * Index of the group inside RstData to display; defaults to 0.
     */
    int position = 0;

    CommonReportListAdapter mAdapter = null;
    /**
     * Only one of mAdapter and mAdapter2 is created, by the typecode test in initComponent, and
     * the other stays null, so every notify must repeat that same test.
     */
    CommonReportListAdapterV2 mAdapter2 = null;
    List<CommonReportBean> mList = new ArrayList<CommonReportBean>();

    public static CheckFirstActivityFragment getInstance(Bundle args) {
        CheckFirstActivityFragment fragment = new CheckFirstActivityFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragView = inflater.inflate(R.layout.content_common_report, container, false);
        ViewUtils.inject(this, fragView);
		System.out.println("CommonReportActivityFragment");
        // Without arguments the hosting activity is finished and initComponent never runs.
        if (getArguments() != null) {
            position = getArguments().getInt("position",0);
            typecode = getArguments().getString("typecode");
            initComponent(inflater);
        } else {
            typecode = "";
            getActivity().finish();
        }

        return fragView;
    }

    @OnClick(R.id.backIV)
    public void onBackClick(View v){
        finish();
    }

    private void initComponent(LayoutInflater inflater){
        mListLV = mListPTRLV.getRefreshableView();
        try{
            loading = inflater.inflate(R.layout.list_loading_with_text, null);
            loadFailed = inflater.inflate(R.layout.empty_error, null);
            loadFailedText = (TextView) loadFailed.findViewById(R.id.message);
            loadEmptyData = getActivity().getLayoutInflater().inflate(R.layout.list_loading_dataempty_with_text, null);
            loadEmptyText = (TextView) loadEmptyData.findViewById(R.id.loading_message_empty);
            loadEmptyText.setText("暂无表格");
            loading_list_empty = (ImageView) loadEmptyData.findViewById(R.id.loading_list_empty);

            loadEmptyData.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getReportList(true, false);
                }
            });

            loadFailed.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getReportList(true, false);
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }

        mListPTRLV.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                getReportList(true, false);
            }
        });
        // Type codes 1, 2, 7 and 8 use the V2 adapter; getReportList repeats this condition twice,
        // and all copies must change together.
        if("1".equals(typecode) || "2".equals(typecode) || "7".equals(typecode) || "8".equals(typecode)){
            mAdapter2 = new CommonReportListAdapterV2(getActivity(), mList,typecode);
            mListLV.setAdapter(mAdapter2);
        }else{
            mAdapter = new CommonReportListAdapter(getActivity(), mList,typecode);
            mListLV.setAdapter(mAdapter);
        }

        getReportList(true, false);
    }

    /**
     * isRefresh true with isGetMore false replaces mList; isGetMore true keeps the current rows
     * and skips the loading placeholder. Every call in this file passes (true, false).
     */
    public void getReportList(final boolean isRefresh, final boolean isGetMore) {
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
                    mListPTRLV.onRefreshComplete();
                    CommonResponse response = JSONUtils.fromJson("" + responseInfo.result, CommonResponse.class);
                    if (response != null) {
                        if (response.isOK) {
                            String rstData = response.RstData;
                            // An empty RstData becomes one empty group, so list.get(0) returns no
                            // rows; for a position above 0 there is still no group to read.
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
                                    if("1".equals(typecode) || "2".equals(typecode) || "7".equals(typecode) || "8".equals(typecode)){
                                        mAdapter2.notifyDataSetChanged();
                                        mAdapter2.notifyDataSetInvalidated();
                                    }else{
                                        mAdapter.notifyDataSetChanged();
                                        mAdapter.notifyDataSetInvalidated();
                                    }
                                }
                                // If position is past the last group, get throws
                                // IndexOutOfBoundsException. The catch prints it, and since the
                                // clear already ran, mList stays empty and the empty placeholder
                                // is shown.
                                mList.addAll(fliterMoreInfo(list.get(position)));
                                if("1".equals(typecode) || "2".equals(typecode) || "7".equals(typecode) || "8".equals(typecode)){
                                    mAdapter2.notifyDataSetChanged();
                                    mAdapter2.notifyDataSetInvalidated();
                                }else{
                                    mAdapter.notifyDataSetChanged();
                                    mAdapter.notifyDataSetInvalidated();
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // This check sits after the try, so a parse error that leaves no rows still swaps
                // in the empty placeholder.
                if (mList.size() == 0) {
                    loading.setVisibility(View.GONE);
                    loadFailed.setVisibility(View.GONE);
                    loadEmptyData.setVisibility(View.VISIBLE);
                    mListPTRLV.setEmptyView(loadEmptyData);
                }
            }

            @Override
            public void onFailure(HttpException e, String msg) {
                LogUtils.i("getReportList超时--->" + msg);
                mListPTRLV.onRefreshComplete();
                if (mList.size() == 0) {
                    loading.setVisibility(View.GONE);
                    loadFailed.setVisibility(View.VISIBLE);
                    loadEmptyData.setVisibility(View.GONE);
                    mListPTRLV.setEmptyView(loadFailed);
                }
            }
        });
        String outid  = mainApp.getPregnancyRecordBaseData().OUT_ID;
        // The request carries the user's U_REALNAME, the type code and the record's OUT_ID.
        api.GetCommonReportList(mainApp.getUserInfoBean().U_REALNAME,typecode,outid);
    }

    /**
     * Copies origin in order and drops runs of rows chosen by typecode. Each branch advances i
     * itself, by 1 for a kept row or by a fixed skip, so the loop has no update clause. A skip
     * that passes the end just ends the loop. An empty origin returns an empty list.
     */
    public List<CommonReportBean> fliterMoreInfo(List<CommonReportBean> origin){
        List<CommonReportBean> temp = new ArrayList<CommonReportBean>();
        LogUtils.i("总条数--->"+origin.size());
        for(int i = 0; i < origin.size(); ){
            // Type 1: a row keyed 自然流产 is dropped with the nine rows after it, whatever its value.
            // Example: with that key at index 3 of 20 rows, indices 3 to 12 are skipped and
            // copying resumes at 13.
            if("1".equals(typecode)){
                if("自然流产".equals(origin.get(i).Key)){
                    i += 10;
                } else{
                    temp.add(origin.get(i));
                    i += 1;
                }
                // Math.min keeps the logged index inside origin after a skip past its end; i is at
                // least 1 here, so the index is never negative.
                LogUtils.i("1111------------>" + origin.get(Math.min(i, origin.size()) - 1).Key + "  " + origin.get(Math.min(i, origin.size()) - 1).Value + "   " + i);
            }else if("7".equals(typecode)){
                if("访视情况1".equals(origin.get(i).Key)){
                    if(TextUtils.isEmpty(origin.get(i).Value)){
                        i += 14;
                    }else{
                        temp.add(origin.get(i));
                        i += 1;
                    }
                }else if("访视情况2".equals(origin.get(i).Key)){
                    if(TextUtils.isEmpty(origin.get(i).Value)){
                        i += 14;
                    }else{
                        temp.add(origin.get(i));
                        i += 1;
                    }
                }else{
                    temp.add(origin.get(i));
                    i += 1;
                }
            }else if("8".equals(typecode)){
                if("新生儿二性别".equals(origin.get(i).Key)){
                    if(TextUtils.isEmpty(origin.get(i).Value)){
                        i += 14;
                    }else{
                        temp.add(origin.get(i));
                        i += 1;
                    }
                }else if("新生儿三性别".equals(origin.get(i).Key)){
                    if(TextUtils.isEmpty(origin.get(i).Value)){
                        i += 14;
                    }else{
                        temp.add(origin.get(i));
                        i += 1;
                    }
                }else{
                    temp.add(origin.get(i));
                    i += 1;
                }
            }else{
                temp.add(origin.get(i));
                i += 1;
            }
        }

        return temp;
    }
}
