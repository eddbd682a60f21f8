/*
 * Shows one group of a routine test report as a pull-to-refresh list. onCreateView reads position
 * and typecode from the arguments and calls initComponent. initComponent builds the loading,
 * failure and empty placeholders, picks one of two adapters by typecode and starts the first
 * getReportList. The HygieneApi callback parses the response into groups of CommonReportBean,
 * takes the group at position, thins it with fliterMoreInfo and appends it to mList, which the
 * adapter draws. Pulling down, or tapping the empty or failure placeholder, runs getReportList
 * again as a refresh.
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

/**
 * 辅检结果—常规 检验
 */
public class CommonReportActivityFragment extends FragmentBase {

    View fragView;
    @ViewInject(R.id.common_report_list)
    PullToRefreshListView mListPTRLV;
    /**
     * Inner ListView taken from mListPTRLV in initComponent; the adapter is set on it rather than
     * on the pull-to-refresh wrapper.
     */
    ListView mListLV;
    /**
     * loading, loadFailed and loadEmptyData take turns as the list's empty view; each request
     * callback makes one visible and hides the other two.
     */
    View loading;

    View loadFailed;
    TextView loadFailedText;
    View loadEmptyData;
    TextView loadEmptyText;
    ImageView loading_list_empty;

    String typecode = "";//区分指标类型
    int position = 0;//区分上下群组
    /**
     * Only one of the two adapters is created, chosen by typecode. The same typecode test in
     * onSuccess must match the one in initComponent so that the created adapter is the one
     * notified.
     */
    CommonReportListAdapter mAdapter = null;
    CommonReportListAdapterV2 mAdapter2 = null;
    /**
     * Passed to the adapter's constructor, then only cleared and appended to, never reassigned.
     */
    List<CommonReportBean> mList = new ArrayList<>();

    /**
     * The Bundle should carry "typecode" and may carry "position", which defaults to 0.
     */
    public static CommonReportActivityFragment getInstance(Bundle b) {
        CommonReportActivityFragment f = new CommonReportActivityFragment();
        f.setArguments(b);
        return f;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragView = inflater.inflate(R.layout.content_common_report, container, false);
        ViewUtils.inject(this, fragView);
        System.out.println("CommonReportActivityFragment");
        // Without arguments there is no typecode to query, so the host activity is closed and
        // initComponent never runs; the inflated view is still returned.
        if (getArguments() != null) {
            position = getArguments().getInt("position", 0);
            typecode = getArguments().getString("typecode");
            initComponent(inflater);
        } else {
            typecode = "";
            getActivity().finish();
        }
        return fragView;
    }

    @OnClick(R.id.actionbar_back)
    public void onBackClick(View v) {
        finish();
    }

    //初始化组件
    private void initComponent(final LayoutInflater inflater) {
        mListLV = mListPTRLV.getRefreshableView();
        try {
            // Placeholders are inflated without a parent because they are used only through
            // setEmptyView.
            loading = inflater.inflate(R.layout.list_loading_with_text, null);

            loadFailed = inflater.inflate(R.layout.empty_error, null);
            loadFailedText = (TextView) loadFailed.findViewById(R.id.message);

            loadEmptyData = getActivity().getLayoutInflater().inflate(R.layout.list_loading_dataempty_with_text, null);
            loadEmptyText = (TextView) loadEmptyData.findViewById(R.id.loading_message_empty);
            loadEmptyText.setText("暂无表格");
            loading_list_empty = (ImageView) loadEmptyData.findViewById(R.id.loading_list_empty);

            // Tapping the empty or failure placeholder retries with a full refresh.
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

        } catch (Exception e) {
            e.printStackTrace();
        }
        mListPTRLV.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                getReportList(true, false);
            }
        });

        // Typecodes 1, 2, 7 and 8 use CommonReportListAdapterV2 and all other codes use
        // CommonReportListAdapter.
        if ("1".equals(typecode) || "2".equals(typecode) || "7".equals(typecode) || "8".equals(typecode)) {
            mAdapter2 = new CommonReportListAdapterV2(getActivity(), mList, typecode);
            mListLV.setAdapter(mAdapter2);
        } else {
            mAdapter = new CommonReportListAdapter(getActivity(), mList, typecode);
            mListLV.setAdapter(mAdapter);
        }


        getReportList(true, false);
    }

    /**
     * When isRefresh is true and isGetMore is false, the loaded rows replace mList; otherwise they
     * are appended. A true isGetMore also keeps onStart from showing the loading view.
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
                try {
                    // Ends the refresh spinner before parsing, so it stops even if parsing throws.
                    mListPTRLV.onRefreshComplete();
                    CommonResponse response = JSONUtils.fromJson("" + responseInfo.result, CommonResponse.class);
                    if (response != null && response.isOK) {
                        String rstData = response.RstData;
                        // An empty outer array becomes one empty group, so list.get(0) returns an
                        // empty list instead of throwing.
                        if ("[]".equals(rstData)) {
                            rstData = "[[]]";
                        }
                        // RstData is itself a JSON string: an array of groups, each an array of
                        // key/value rows.
                        List<List<CommonReportBean>> list = new Gson().fromJson("" + rstData, new TypeToken<List<List<CommonReportBean>>>() {
                        }.getType());
                        if (list != null) {
                            for (int i = 0; i < list.size(); i++) {
                                LogUtils.i(i + "---" + list.get(i));
                            }

                            if (isRefresh && !isGetMore) {
                                // On a refresh the old rows are dropped and the adapter is told
                                // before the new rows go in.
                                mList.clear();
                                if ("1".equals(typecode) || "2".equals(typecode) || "7".equals(typecode) || "8".equals(typecode)) {
                                    mAdapter2.notifyDataSetChanged();
                                    mAdapter2.notifyDataSetInvalidated();
                                } else {
                                    mAdapter.notifyDataSetChanged();
                                    mAdapter.notifyDataSetInvalidated();
                                }
                            }
                            // Only the group at position is shown; with three groups, position 1
                            // shows the second. A position past the last group throws, the catch
                            // logs it, and mList stays as the clear above left it.
                            mList.addAll(fliterMoreInfo(list.get(position)));
                            if ("1".equals(typecode) || "2".equals(typecode) || "7".equals(typecode) || "8".equals(typecode)) {
                                mAdapter2.notifyDataSetChanged();
                                mAdapter2.notifyDataSetInvalidated();
                            } else {
                                mAdapter.notifyDataSetChanged();
                                mAdapter.notifyDataSetInvalidated();
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The empty placeholder appears only when nothing is loaded, including after a
                // parse error.
                if (mList.size() == 0) {
                    loading.setVisibility(View.GONE);
                    loadFailed.setVisibility(View.GONE);
                    loadEmptyData.setVisibility(View.VISIBLE);
                    mListPTRLV.setEmptyView(loadEmptyData);
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                LogUtils.i("getReportList超时--->" + s);
                mListPTRLV.onRefreshComplete();
                // A failed refresh keeps rows already shown; the failure placeholder appears only
                // when mList is empty.
                if (mList.size() == 0) {
                    loading.setVisibility(View.GONE);
                    loadFailed.setVisibility(View.VISIBLE);
                    loadEmptyData.setVisibility(View.GONE);
                    mListPTRLV.setEmptyView(loadFailed);
                }
            }
        });
        // The query is keyed by the user's real name, typecode and the pregnancy record's OUT_ID,
        // the first and last read from mainApp.
        String outid = mainApp.getPregnancyRecordBaseData().OUT_ID;
        api.GetCommonReportList(mainApp.getUserInfoBean().U_REALNAME, typecode, outid);
    }

    //按表格类型跳过不需显示的成组条目
    public List<CommonReportBean> fliterMoreInfo(List<CommonReportBean> origin) {
        // Walks origin by index. Certain marker rows make the loop jump i forward, dropping the
        // marker and a fixed run of rows after it.
        List<CommonReportBean> temp = new ArrayList<>();
        LogUtils.i("总条数--->" + origin.size());
        int i = 0;
        while (i < origin.size()) {
            // Typecode 1: a 自然流产 row drops itself and the next nine rows. With 15 rows and the
            // marker at index 3, rows 0–2 and 13–14 are kept, giving 5.
            if ("1".equals(typecode)) {
                if ("自然流产".equals(origin.get(i).Key)) {
                    i = i + 10;
                } else {
                    temp.add(origin.get(i));
                    i++;
                }
                // Logs the last row passed. i is at least 1 here, and Math.min keeps the index in
                // range when a jump of 10 carries i past the end.
                LogUtils.i("1111------------>" + origin.get(Math.min(i, origin.size()) - 1).Key + "  " + origin.get(Math.min(i, origin.size()) - 1).Value + "   " + i);
            } else if ("7".equals(typecode)) {
                // Typecode 7: a 访视情况1 or 访视情况2 row whose Value is null or empty drops itself and
                // the next 13 rows. With a value, it and the rows after it are kept one by one.
                if ("访视情况1".equals(origin.get(i).Key)) {
                    if (TextUtils.isEmpty(origin.get(i).Value)) {
                        i = i + 14;
                    } else {
                        temp.add(origin.get(i));
                        i++;
                    }
                } else if ("访视情况2".equals(origin.get(i).Key)) {
                    if (TextUtils.isEmpty(origin.get(i).Value)) {
                        i = i + 14;
                    } else {
                        temp.add(origin.get(i));
                        i++;
                    }
                } else {
                    temp.add(origin.get(i));
                    i++;
                }
            } else if ("8".equals(typecode)) {
                // Typecode 8: the same 14-row skip, keyed on 新生儿二性别 or 新生儿三性别 with a null or empty
                // Value.
                if ("新生儿二性别".equals(origin.get(i).Key)) {
                    if (TextUtils.isEmpty(origin.get(i).Value)) {
                        i = i + 14;
                    } else {
                        temp.add(origin.get(i));
                        i++;
                    }
                } else if ("新生儿三性别".equals(origin.get(i).Key)) {
                    if (TextUtils.isEmpty(origin.get(i).Value)) {
                        i = i + 14;
                    } else {
                        temp.add(origin.get(i));
                        i++;
                    }
                } else {
                    temp.add(origin.get(i));
                    i++;
                }
            } else {
                // Typecode 2 and every other code keep all rows unchanged.
                temp.add(origin.get(i));
                i++;
            }
        }
        return temp;
    }
}
