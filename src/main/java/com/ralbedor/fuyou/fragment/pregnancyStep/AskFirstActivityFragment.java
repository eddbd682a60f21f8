/*
 * Shows one section of a pregnancy-record report in a pull-to-refresh list. getInstance passes
 * "position" and "typecode" as arguments. onCreateView reads them, and initComponent builds the
 * loading, failed and empty views, picks an adapter by typecode and starts the first fetch.
 * getReportList asks HygieneApi for the report, parses RstData as a list of lists, and takes the
 * inner list at position. fliterMoreInfo drops groups of entries for some typecodes, and the
 * result fills mList, which both adapters share. The callbacks switch the list's empty view
 * between loading, failed and empty.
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

public class AskFirstActivityFragment extends FragmentBase {
    View fragView;

    @ViewInject(R.id.common_report_list)
    PullToRefreshListView mListPTRLV;
    ListView mListLV;
    /**
     * Only one of the two adapters is created, chosen by typecode in initComponent. Code that
     * notifies an adapter must repeat the same typecode test, or it will touch the null one.
     */
    CommonReportListAdapter mAdapter = null;
    CommonReportListAdapterV2 mAdapter2 = null;
    List<CommonReportBean> mList = new ArrayList<CommonReportBean>();

    /**
     * Typecodes "1", "2", "7" and "8" use the V2 adapter. Of these, "1", "7" and "8" are also
     * filtered in fliterMoreInfo.
     */
    String typecode = "";
    /**
     * Index into the outer list of RstData; it selects which inner list becomes the rows.
     */
    int position = 0;
    View loadFailed;
    View loadEmptyData;
    View loading;
    TextView loadFailedText;
    TextView loadEmptyText;
    ImageView loading_list_empty;

    public static AskFirstActivityFragment getInstance(Bundle b) {
        AskFirstActivityFragment fragment = new AskFirstActivityFragment();
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragView = inflater.inflate(R.layout.content_common_report, container, false);
        ViewUtils.inject(this, fragView);
        System.out.println("CommonReportActivityFragment");
        // Without arguments the activity is finished and initComponent never runs, so the list,
        // adapters and state views stay unset.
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

    private void initComponent(LayoutInflater inflater) {
        mListLV = mListPTRLV.getRefreshableView();
        try {
            // These views are inflated with no parent so that each can be set as the list's empty
            // view.
            loading = inflater.inflate(R.layout.list_loading_with_text, null);
            loadFailed = inflater.inflate(R.layout.empty_error, null);
            loadFailedText = (TextView) loadFailed.findViewById(R.id.message);
            loadEmptyData = getActivity().getLayoutInflater().inflate(R.layout.list_loading_dataempty_with_text, null);
            loadEmptyText = (TextView) loadEmptyData.findViewById(R.id.loading_message_empty);
            loadEmptyText.setText("暂无表格");
            loading_list_empty = (ImageView) loadEmptyData.findViewById(R.id.loading_list_empty);
            // Tapping the empty or failed view retries with a full refresh, the same as pulling
            // the list.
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
     * isRefresh with no isGetMore clears mList before the new rows are added; with isGetMore, rows
     * are appended and the loading view is not shown. Every call shown here passes (true, false).
     */
    public void getReportList(final boolean isRefresh, final boolean isGetMore) {
        HygieneApi hygieneApi = new HygieneApi(getActivity(), new RequestCallBack<Object>() {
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
            public void onSuccess(final ResponseInfo<Object> responseInfo) {
                LogUtils.i("getReportList--->" + responseInfo.result);
                // 解析
                try {
                    mListPTRLV.onRefreshComplete();
                    CommonResponse response = JSONUtils.fromJson("" + responseInfo.result, CommonResponse.class);
                    if (response != null && response.isOK) {
                        //获得当前页的数据
                        String rstData = response.RstData;
                        // An empty outer list becomes one empty inner list, so list.get(position)
                        // at position 0 yields no rows instead of throwing. A larger position
                        // still throws and lands in the catch below.
                        if ("[]".equals(rstData)) {
                            rstData = "[[]]";
                        }
                        List<List<CommonReportBean>> list = new Gson().fromJson("" + rstData, new TypeToken<List<List<CommonReportBean>>>() {
                        }.getType());
                        if (list != null) {

                            for (int i = 0; i < list.size(); i++) {
                                LogUtils.i(i + "---" + list.get(i));
                            }
                            // 过滤之前先清空，因为此时我们只显示一类记录
                            if (isRefresh && !isGetMore) {
                                mList.clear();
                                if ("1".equals(typecode) || "2".equals(typecode) || "7".equals(typecode) || "8".equals(typecode)) {
                                    mAdapter2.notifyDataSetChanged();
                                    mAdapter2.notifyDataSetInvalidated();
                                } else {
                                    mAdapter.notifyDataSetChanged();
                                    mAdapter.notifyDataSetInvalidated();
                                }
                            }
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
                // The empty page replaces the loading view only when no rows exist. If earlier
                // rows remain, they stay on screen.
                if (mList.size() == 0) {
                    //get empty page
                    loading.setVisibility(View.GONE);
                    loadFailed.setVisibility(View.GONE);
                    loadEmptyData.setVisibility(View.VISIBLE);
                    mListPTRLV.setEmptyView(loadEmptyData);
                }

            }

            @Override
            public void onFailure(HttpException error, String msg) {
                LogUtils.i("getReportList超时--->" + msg);
                mListPTRLV.onRefreshComplete();
                // On failure the failed view is used only when the list is empty; otherwise the
                // earlier rows remain.
                if (mList.size() == 0) {
                    //超时
                    loading.setVisibility(View.GONE);
                    loadFailed.setVisibility(View.VISIBLE);
                    loadEmptyData.setVisibility(View.GONE);
                    mListPTRLV.setEmptyView(loadFailed);
                }
            }
        });
        // 当前孕产妇ID
        String outid = mainApp.getPregnancyRecordBaseData().OUT_ID;
        hygieneApi.GetCommonReportList(mainApp.getUserInfoBean().U_REALNAME, typecode, outid);

    }

    /**
     * Copies the list while skipping whole groups, so the index is advanced by hand. For typecode
     * "1", an entry keyed "自然流产" drops itself and the next nine. For example, with 25 entries and
     * that key at index 5, indexes 0 to 4 and 15 to 24 are kept, 15 in all. For "7" and "8", a
     * group of 14 is dropped only when its marker key has an empty value. A jump past the end
     * simply ends the loop, and other typecodes copy every entry.
     */
    public List<CommonReportBean> fliterMoreInfo(List<CommonReportBean> list) {
        List<CommonReportBean> temp = new ArrayList<>();
        LogUtils.i("总条数--->" + list.size());
        for (int i = 0; i < list.size(); ) {
            if ("1".equals(typecode)) {
                if ("自然流产".equals(list.get(i).Key)) {
                    i += 10;
                } else {
                    temp.add(list.get(i));
                    i++;
                }
                // Math.min keeps the logged index in range after a jump past the end. For example,
                // with 12 entries, a jump from 5 to 15 logs index 11.
                LogUtils.i("1111------------>" + list.get(Math.min(i, list.size()) - 1).Key + "  " + list.get(Math.min(i, list.size()) - 1).Value + "   " + i);
            } else if ("7".equals(typecode)) {
                if ("访视情况1".equals(list.get(i).Key)) {
                    if (TextUtils.isEmpty(list.get(i).Value)) {
                        i += 14;
                    } else {
                        temp.add(list.get(i));
                        i++;
                    }
                } else if ("访视情况2".equals(list.get(i).Key)) {
                    if (TextUtils.isEmpty(list.get(i).Value)) {
                        i += 14;
                    } else {
                        temp.add(list.get(i));
                        i++;
                    }
                } else {
                    temp.add(list.get(i));
                    i++;
                }
            } else if ("8".equals(typecode)) {
                if ("新生儿二性别".equals(list.get(i).Key)) {
                    if (TextUtils.isEmpty(list.get(i).Value)) {
                        i += 14;
                    } else {
                        temp.add(list.get(i));
                        i++;
                    }
                } else if ("新生儿三性别".equals(list.get(i).Key)) {
                    if (TextUtils.isEmpty(list.get(i).Value)) {
                        i += 14;
                    } else {
                        temp.add(list.get(i));
                        i++;
                    }
                } else {
                    temp.add(list.get(i));
                    i++;
                }
            } else {
                temp.add(list.get(i));
                i++;
            }
        }
        return temp;
    }
}
