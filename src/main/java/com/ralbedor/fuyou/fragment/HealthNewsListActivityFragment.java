/*
 * Lists the news articles of one sub-topic in a pull-to-refresh list, paging through the server
 * ten items at a time. The sub-topic arrives in the host activity's intent as a serialized
 * DTopicSubBean; without it, the list is never set up and no request is sent. initComponent builds
 * three placeholder views (loading, failed and empty), wires pull-down reload and pull-up paging,
 * then loads page 1. getNews sends the request, and its callback either replaces or appends to
 * mList, the list the adapter was built with. Tapping a row opens the detail screen with that
 * article.
 */
package com.ralbedor.fuyou.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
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
import com.ralbedor.fuyou.activity.HealthNewsDetailActivity;
import com.ralbedor.fuyou.activity.HealthNewsPublishActivity;
import com.ralbedor.fuyou.adapter.HealthNewsListAdapter;
import com.ralbedor.fuyou.api.CommonApi;
import com.ralbedor.fuyou.base.FragmentBase;
import com.ralbedor.fuyou.bean.DSubstanceBean;
import com.ralbedor.fuyou.bean.DTopicSubBean;
import com.ralbedor.fuyou.bean.response.CommonResponse;
import com.ralbedor.fuyou.utils.JSONUtils;

import java.util.ArrayList;
import java.util.List;

public class HealthNewsListActivityFragment extends FragmentBase {
    View fragView;
    /**
     * Read from the intent in onCreateView; its TS_CODE selects which articles getNews requests,
     * so getNews must not run before it is set.
     */
    DTopicSubBean subBean;

    HealthNewsListAdapter mAdapter = null;
    /**
     * Passed to the adapter's constructor; getNews clears or extends it and then notifies the
     * adapter.
     */
    List<DSubstanceBean> mList = new ArrayList<>();


    /**
     * A pull-down or a retry sets this back to 1; a pull-up raises it by one before the request is
     * sent, and lowers it again when that request fails.
     */
    int page = 1;
    /**
     * Sent as the page size with every request, alongside the current page number.
     */
    final int PAGESIZE = 10;

    @ViewInject(R.id.actionbar_title)
    TextView mTitleView;

    @ViewInject(R.id.news_list)
    PullToRefreshListView mListPTRLV;//定义下拉刷新列表
    /**
     * The ListView inside mListPTRLV; the adapter is set on it rather than on the wrapper.
     */
    ListView mListLV;

    /**
     * Placeholders that take turns as the list's empty view; each state change in getNews shows
     * one of them and hides the other two.
     */
    View loading;
    View loadFailed;
    TextView loadFailedText;
    View loadEmptyData;
    TextView loadEmptyText;
    ImageView loading_list_empty;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragView = inflater.inflate(R.layout.fragment_health_news_list, container, false);
        ViewUtils.inject(this, fragView);

        subBean = (DTopicSubBean) getActivity().getIntent().getSerializableExtra(DTopicSubBean.class.getSimpleName());
        if (subBean != null) {
            // Prefixing "" turns a null TS_NAME into the text "null" instead of passing null to
            // setText.
            mTitleView.setText("" + subBean.TS_NAME);
            initComponent(inflater);
        }

        return fragView;
    }

    @OnClick(R.id.actionbar_back_btn)
    public void onBackClick(View v) {
        finish();
    }

    @OnClick(R.id.actionbar_title_right_btn)
    public void onPublishClick(View v) {
        startActivity(HealthNewsPublishActivity.class);
    }

    private void initComponent(LayoutInflater inflater) {
        mListLV = mListPTRLV.getRefreshableView();
        try {
            // These views are inflated with no parent, so they stay detached until setEmptyView
            // hands one of them to the list.
            loading = inflater.inflate(R.layout.list_loading_with_text, null);

            loadFailed = inflater.inflate(R.layout.empty_error, null);
            loadFailedText = (TextView) loadFailed.findViewById(R.id.message);
            loadEmptyData = getActivity().getLayoutInflater().inflate(R.layout.list_loading_dataempty_with_text, null);
            loadEmptyText = (TextView) loadEmptyData.findViewById(R.id.loading_message_empty);
            loadEmptyText.setText("暂无新闻");
            loading_list_empty = (ImageView) loadEmptyData.findViewById(R.id.loading_list_empty);
            // Tapping the empty or failed placeholder retries as a full reload from page 1, the
            // same call a pull-down makes.
            loadEmptyData.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    page = 1;
                    getNews(true, false);
                }
            });
            loadFailed.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    page = 1;
                    getNews(true, false);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 设置下拉刷新的按钮
        mListPTRLV.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // 下拉刷新操作
                String label = DateUtils.formatDateTime(getActivity(), System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
                                | DateUtils.FORMAT_ABBREV_ALL);
                // 显示最后更新的时间
                refreshView.getLoadingLayoutProxy().setPullLabel("下拉刷新...");
                refreshView.getLoadingLayoutProxy().setReleaseLabel(label);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // Reset before the call, because getNews reads page only when it builds the
                // request.
                page = 1;
                getNews(true, false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(getActivity(), System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
                                | DateUtils.FORMAT_ABBREV_ALL);
                // 显示最后更新的时间
                refreshView.getLoadingLayoutProxy().setPullLabel("上拉加载更多...");
                refreshView.getLoadingLayoutProxy().setReleaseLabel(label);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // Incremented before getNews so the request carries the new value; for example,
                // after page 1 has loaded, a pull-up asks for page 2.
                page++;
                getNews(true, true);
            }
        });

        mListPTRLV.setOnItemClickListener(new ListView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                Intent mIntent = new Intent(getActivity(), HealthNewsDetailActivity.class);
                // The click position is one ahead of mList, so the first news item arrives as
                // position == 1.
                mIntent.putExtra(DSubstanceBean.class.getSimpleName(), mList.get(position - 1));
                startActivity(mIntent);
            }
        });

        // The adapter is created before the first load below, so the callback has an adapter to
        // notify.
        mAdapter = new HealthNewsListAdapter(getActivity(), mList);
        mListLV.setAdapter(mAdapter);

        // The first load is a full refresh of page 1, which shows the loading placeholder.
        page = 1;
        getNews(true, false);
    }


    /**
     * When isRefresh is set and isGetMore is not, mList is cleared before the new items are added.
     * When isGetMore is set, the new items are appended, and a failure rolls page back. Every call
     * in this class passes isRefresh as true, so the outcome depends on isGetMore.
     */
    public void getNews(boolean isRefresh, final boolean isGetMore) {
        CommonApi api = new CommonApi(getActivity(), new RequestCallBack<Object>() {
            @Override
            public void onStart() {
                super.onStart();
                // A pull-up leaves the current rows and placeholders as they are; only a full load
                // puts up the loading view.
                if (isGetMore) {
                } else {
                    loading.setVisibility(View.VISIBLE);
                    loadFailed.setVisibility(View.GONE);
                    loadEmptyData.setVisibility(View.GONE);
                    // An AdapterView shows its empty view only while the adapter has no items, so
                    // reloading over existing rows keeps those rows on screen.
                    mListPTRLV.setEmptyView(loading);
                }
            }

            @Override
            public void onSuccess(ResponseInfo<Object> responseInfo) {
                LogUtils.i("getNews--->" + responseInfo.result);
                try {
                    // The body is parsed in two stages: first into an outer CommonResponse, then
                    // its RstData string, which holds the article array as JSON, is parsed below.
                    CommonResponse response = JSONUtils.fromJson("" + responseInfo.result, CommonResponse.class);
                    if (response != null && response.isOK) {
                        String rstData = response.RstData;

                        // A null RstData becomes the text "null", which Gson reads as null, so
                        // list stays null and mList is left untouched.
                        List<DSubstanceBean> list = new Gson().fromJson("" + rstData, new TypeToken<List<DSubstanceBean>>() {
                        }.getType());
                        if (list != null) {
                            for (int i = 0; i < list.size(); i++) {
                                LogUtils.i(i + "---" + list.get(i));
                            }
                            // Only a full load clears first; a pull-up appends after the rows
                            // already shown, so 10 rows plus a page of 10 gives 20.
                            if (isRefresh) {
                                if (!isGetMore) {
                                    mList.clear();
                                    mAdapter.notifyDataSetChanged();
                                    mAdapter.notifyDataSetInvalidated();
                                }
                            }
                            mList.addAll(list);
                            mAdapter.notifyDataSetChanged();
                            mAdapter.notifyDataSetInvalidated();
                        }

                        // Reached only when mList holds nothing after this response; the empty
                        // placeholder then replaces the loading one.
                        if (mList.size() == 0) {
                            loading.setVisibility(View.GONE);
                            loadFailed.setVisibility(View.GONE);
                            loadEmptyData.setVisibility(View.VISIBLE);
                            mListPTRLV.setEmptyView(loadEmptyData);
                        }
                    } else {
                        // A missing or not-OK response goes to onFailure with the raw body as its
                        // message, so it is handled like a network error, including the page
                        // rollback.
                        onFailure(null, "" + responseInfo.result);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Parse errors also go to onFailure, so the finally block ends the refresh
                    // once more after onFailure has done so.
                    onFailure(null, e.getMessage());
                } finally {
                    // Runs on every onSuccess path, so the pull indicator is always dismissed.
                    mListPTRLV.onRefreshComplete();
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                LogUtils.i("getNews超时--->" + s);
                mListPTRLV.onRefreshComplete();
                if (isGetMore) {
                    // Undoes the pull-up's increment so the next pull-up asks for the same page
                    // again; for example, a failed request for page 3 leaves page at 2.
                    page--;
                }
                // When rows are already shown, a failure leaves them in place and no placeholder
                // is swapped in.
                if (mList.size() == 0) {
                    loading.setVisibility(View.GONE);
                    loadFailed.setVisibility(View.VISIBLE);
                    loadEmptyData.setVisibility(View.GONE);
                    mListPTRLV.setEmptyView(loadFailed);
                }
            }
        });
        // page and PAGESIZE are sent as strings; this reads subBean, which is set only when
        // onCreateView found it in the intent.
        api.GetSubstances(subBean.TS_CODE, page + "", PAGESIZE + "");
    }
}
