/*
 * Shows every group of a routine test report in a pull-to-refresh expandable list. onCreateView
 * reads typecode and calls initComponent. initComponent builds the loading, failure and empty
 * placeholders, hides the group indicator, attaches one adapter over mAllList and starts
 * getReportList. The HygieneApi callback parses the response into groups and either replaces
 * mAllList with all of them or appends them, then notifies the adapter. Pulling down, or tapping
 * the empty or failure placeholder, runs getReportList again as a refresh.
 */
package com.ralbedor.fuyou.fragment.pregnancyStep;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshExpandableListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.ralbedor.fuyou.R;
import com.ralbedor.fuyou.adapter.CommonReportListAdapter_ExpandImpl;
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
public class CommonReportActivityFragment_ExpandImpl extends FragmentBase {

    View fragView;
    @ViewInject(R.id.common_report_list_expand)
    PullToRefreshExpandableListView mExpandListPTRLV;
    /**
     * Inner ExpandableListView taken from mExpandListPTRLV; the adapter and the group indicator
     * are set on it.
     */
    ExpandableListView mExpandListLV;
    /**
     * loading, loadFailed and loadEmptyData take turns as the empty view; each callback makes one
     * visible and hides the other two.
     */
    View loading;

    View loadFailed;
    TextView loadFailedText;
    View loadEmptyData;
    TextView loadEmptyText;
    ImageView loading_list_empty;

    String typecode = "";//区分指标类型
    CommonReportListAdapter_ExpandImpl mAdapter = null;

    /**
     * Outer list of groups, each a list of rows. It is passed to the adapter's constructor, then
     * only cleared and appended to, never reassigned.
     */
    List<List<CommonReportBean>> mAllList = new ArrayList<>();

    /**
     * The Bundle should carry "typecode"; no position is read, since all groups are shown.
     */
    public static CommonReportActivityFragment_ExpandImpl getInstance(Bundle b) {
        CommonReportActivityFragment_ExpandImpl f = new CommonReportActivityFragment_ExpandImpl();
        f.setArguments(b);
        return f;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragView = inflater.inflate(R.layout.content_common_report_expandlistview_impl, container, false);
        ViewUtils.inject(this, fragView);
        // Without arguments the host activity is closed and initComponent never runs; the inflated
        // view is still returned.
        if (getArguments() != null) {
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
        mExpandListLV = mExpandListPTRLV.getRefreshableView();
        try {
            loading = inflater.inflate(R.layout.list_loading_with_text, null);

            loadFailed = inflater.inflate(R.layout.empty_error, null);
            loadFailedText = (TextView) loadFailed.findViewById(R.id.message);

            loadEmptyData = getActivity().getLayoutInflater().inflate(R.layout.list_loading_dataempty_with_text, null);
            loadEmptyText = (TextView) loadEmptyData.findViewById(R.id.loading_message_empty);
            loadEmptyText.setText("暂无表格");
            loading_list_empty = (ImageView) loadEmptyData.findViewById(R.id.loading_list_empty);

            // Tapping either placeholder retries with a full refresh.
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
        mExpandListPTRLV.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ExpandableListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ExpandableListView> refreshView) {
                getReportList(true, false);
            }
        });

        // Passing null removes the default expand/collapse arrow drawn beside each group.
        mExpandListLV.setGroupIndicator(null);
        mAdapter = new CommonReportListAdapter_ExpandImpl(getActivity(), mAllList, typecode);
        mExpandListLV.setAdapter(mAdapter);

        getReportList(true, false);
    }

    /**
     * When isRefresh is true and isGetMore is false, mAllList is replaced; otherwise the new
     * groups are appended. A true isGetMore also keeps onStart from showing the loading view.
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
                    mExpandListPTRLV.setEmptyView(loading);
                }
            }

            @Override
            public void onSuccess(ResponseInfo<Object> responseInfo) {
                LogUtils.i("getReportList--->" + responseInfo.result);
                try {
                    // Ends the refresh spinner before parsing, so it stops even if parsing throws.
                    mExpandListPTRLV.onRefreshComplete();
                    CommonResponse response = JSONUtils.fromJson("" + responseInfo.result, CommonResponse.class);
                    if (response != null && response.isOK) {
                        String rstData = response.RstData;
                        // An empty outer array becomes one empty group, so after a refresh
                        // mAllList holds one empty entry rather than none, and the empty
                        // placeholder below is not shown.
                        if ("[]".equals(rstData)) {
                            rstData = "[[]]";
                        }
                        // RstData is a JSON string holding an array of groups of key/value rows.
                        List<List<CommonReportBean>> list = new Gson().fromJson("" + rstData, new TypeToken<List<List<CommonReportBean>>>() {
                        }.getType());
                        if (list != null) {
                            for (int i = 0; i < list.size(); i++) {
                                LogUtils.i(i + "---" + list.get(i));
                            }

                            if (isRefresh && !isGetMore) {
                                mAllList.clear();
                                mAdapter.notifyDataSetChanged();
                                mAdapter.notifyDataSetInvalidated();
                            }
                            // Every parsed group is added as is, with no position selection.
                            mAllList.addAll(list);
                            mAdapter.notifyDataSetChanged();
                            mAdapter.notifyDataSetInvalidated();
                        }
                    }
                } catch (Exception e) {
                    // Parse errors are logged and fall through to the empty check.
                    e.printStackTrace();
                }

                // The empty placeholder appears only when mAllList has no groups at all.
                if (mAllList.size() == 0) {
                    loading.setVisibility(View.GONE);
                    loadFailed.setVisibility(View.GONE);
                    loadEmptyData.setVisibility(View.VISIBLE);
                    mExpandListPTRLV.setEmptyView(loadEmptyData);
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                LogUtils.i("getReportList超时--->" + s);
                mExpandListPTRLV.onRefreshComplete();
                // A failed refresh keeps groups already shown; the failure placeholder appears
                // only when mAllList is empty.
                if (mAllList.size() == 0) {
                    loading.setVisibility(View.GONE);
                    loadFailed.setVisibility(View.VISIBLE);
                    loadEmptyData.setVisibility(View.GONE);
                    mExpandListPTRLV.setEmptyView(loadFailed);
                }
            }
        });
        // The query is keyed by the user's real name, typecode and the pregnancy record's OUT_ID
        // from mainApp.
        String outid = mainApp.getPregnancyRecordBaseData().OUT_ID;
        api.GetCommonReportList(mainApp.getUserInfoBean().U_REALNAME, typecode, outid);
    }

    //按表格类型跳过不需显示的成组条目
    public List<List<CommonReportBean>> fliterMoreInfo(List<List<CommonReportBean>> originAll) {
        // Applies the same skipping as the single-list fragment to each group separately, and
        // returns one filtered list per input group in the same order.
        List<List<CommonReportBean>> allTemp = new ArrayList<>();
        for (int x = 0; x < originAll.size(); x++) {
            List<CommonReportBean> temp = new ArrayList<>();
            List<CommonReportBean> origin = originAll.get(x);
            LogUtils.i("总条数--->" + origin.size());
            int i = 0;
            while (i < origin.size()) {
                // Typecode 1: a 自然流产 row drops itself and the next nine rows. A group of 12 with
                // the marker at index 0 keeps only rows 10 and 11.
                if ("1".equals(typecode)) {
                    if ("自然流产".equals(origin.get(i).Key)) {
                        i = i + 10;
                    } else {
                        temp.add(origin.get(i));
                        i++;
                    }
                    // i is at least 1 here, and Math.min keeps the logged index inside the group
                    // after a jump past its end.
                    LogUtils.i("1111------------>" + origin.get(Math.min(i, origin.size()) - 1).Key + "  " + origin.get(Math.min(i, origin.size()) - 1).Value + "   " + i);
                } else if ("7".equals(typecode)) {
                    // Typecode 7: a 访视情况1 or 访视情况2 row whose Value is null or empty drops itself
                    // and the next 13 rows. With a value, the rows are kept one by one.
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
                    // Typecode 8: the same 14-row skip, keyed on 新生儿二性别 or 新生儿三性别 with a null or
                    // empty Value.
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
                    // Typecode 2 and every other code keep all rows of the group.
                    temp.add(origin.get(i));
                    i++;
                }
            }
            allTemp.add(temp);
        }
        return allTemp;
    }
}
