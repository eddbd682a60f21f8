/*
 * Lists the sub-topics of one main health topic in a pull-to-refresh list and opens the news list
 * for the tapped sub-topic. The main topic comes from the host activity's intent as a serialized
 * DTopicMainBean, and the views and first load are set up only when it is present. initComponent
 * builds the loading, failed and empty placeholders, wires pull-down reload and row clicks, then
 * calls getHealthSubTopics. That method's callback replaces the contents of mList, which the
 * adapter was built with, and picks which placeholder to show. There is no paging: each load sends
 * only the main topic's code.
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
import com.ralbedor.fuyou.activity.HealthNewsListActivity;
import com.ralbedor.fuyou.adapter.HealthNewsSubTopicListAdapter;
import com.ralbedor.fuyou.api.CommonApi;
import com.ralbedor.fuyou.base.FragmentBase;
import com.ralbedor.fuyou.bean.DTopicMainBean;
import com.ralbedor.fuyou.bean.DTopicSubBean;
import com.ralbedor.fuyou.bean.response.CommonResponse;
import com.ralbedor.fuyou.utils.JSONUtils;

import java.util.ArrayList;
import java.util.List;

public class HealthNewsSubTopicActivityFragment extends FragmentBase {
    View fragView;
    /**
     * Set from the intent in onCreateView; its TM_CODE is the only request parameter, so
     * getHealthSubTopics must not run before it is set.
     */
    DTopicMainBean mainBean;

    HealthNewsSubTopicListAdapter mAdapter = null;
    /**
     * Passed to the adapter's constructor; getHealthSubTopics clears and refills it, then notifies
     * the adapter.
     */
    List<DTopicSubBean> mList = new ArrayList<>();


    @ViewInject(R.id.actionbar_title)
    TextView mTitleView;

    @ViewInject(R.id.news_list)
    PullToRefreshListView mListPTRLV;//定义下拉刷新列表
    ListView mListLV;

    /**
     * Placeholders used in turn as the list's empty view: loading during a request, failed after
     * an error, and empty when a load leaves no sub-topics.
     */
    View loading;
    View loadFailed;
    TextView loadFailedText;
    View loadEmptyData;
    TextView loadEmptyText;
    ImageView loading_list_empty;


    @OnClick(R.id.actionbar_back_btn)
    public void onBackClick(View v) {
        finish();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragView = inflater.inflate(R.layout.fragment_health_news_sub_topic, container, false);
        ViewUtils.inject(this, fragView);

        mainBean = (DTopicMainBean) getActivity().getIntent().getSerializableExtra(DTopicMainBean.class.getSimpleName());
        if (mainBean != null) {
            // Prefixing "" turns a null TM_NAME into the text "null" instead of passing null to
            // setText.
            mTitleView.setText("" + mainBean.TM_NAME);
            initComponent(inflater);
        }

        return fragView;
    }

    private void initComponent(LayoutInflater inflater) {
        // The adapter goes on this inner ListView, not on the pull-to-refresh wrapper.
        mListLV = mListPTRLV.getRefreshableView();
        try {
            loading = inflater.inflate(R.layout.list_loading_with_text, null);

            loadFailed = inflater.inflate(R.layout.empty_error, null);
            loadFailedText = (TextView) loadFailed.findViewById(R.id.message);
            loadEmptyData = getActivity().getLayoutInflater().inflate(R.layout.list_loading_dataempty_with_text, null);
            loadEmptyText = (TextView) loadEmptyData.findViewById(R.id.loading_message_empty);
            loadEmptyText.setText("暂无主题");
            loading_list_empty = (ImageView) loadEmptyData.findViewById(R.id.loading_list_empty);
            // Tapping the empty or failed placeholder runs the same full reload as a pull-down.
            loadEmptyData.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getHealthSubTopics(true, false);
                }
            });
            loadFailed.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getHealthSubTopics(true, false);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 设置下拉刷新的按钮
        mListPTRLV.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // 下拉刷新操作
                String label = DateUtils.formatDateTime(getActivity(), System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
                                | DateUtils.FORMAT_ABBREV_ALL);
                // 显示最后更新的时间
                refreshView.getLoadingLayoutProxy().setPullLabel("下拉刷新...");
                refreshView.getLoadingLayoutProxy().setReleaseLabel(label);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);

                getHealthSubTopics(true, false);
            }
        });

        mListPTRLV.setOnItemClickListener(new ListView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                Intent mIntent = new Intent(getActivity(), HealthNewsListActivity.class);
                // Positions run one ahead of mList, so position 1 maps to mList.get(0). The chosen
                // bean is stored under its class's simple name, the key
                // HealthNewsListActivityFragment reads.
                mIntent.putExtra(DTopicSubBean.class.getSimpleName(), mList.get(position - 1));
                startActivity(mIntent);
            }
        });

        mAdapter = new HealthNewsSubTopicListAdapter(getActivity(), mList);
        mListLV.setAdapter(mAdapter);
        // The first load runs as soon as the list is wired, as a full refresh that shows the
        // loading placeholder.
        getHealthSubTopics(true, false);

    }

    /**
     * Every call in this class passes (true, false), so each load takes the clear-then-add path in
     * onSuccess and shows the loading placeholder in onStart.
     */
    public void getHealthSubTopics(boolean isRefresh, final boolean isGetMore) {

        CommonApi api = new CommonApi(getActivity(), new RequestCallBack<Object>() {
            @Override
            public void onStart() {
                super.onStart();
                if (isGetMore) {
                } else {
                    loading.setVisibility(View.VISIBLE);
                    loadFailed.setVisibility(View.GONE);
                    loadEmptyData.setVisibility(View.GONE);
                    // The loading view shows only while the adapter has no items, so a reload over
                    // existing rows keeps them on screen until the response arrives.
                    mListPTRLV.setEmptyView(loading);
                }
            }

            @Override
            public void onSuccess(ResponseInfo<Object> responseInfo) {
                LogUtils.i("topic--->" + responseInfo.result);
                try {
                    // The outer response must be present and OK; its RstData is itself a JSON
                    // array string, parsed into DTopicSubBean objects below.
                    CommonResponse response = JSONUtils.fromJson("" + responseInfo.result, CommonResponse.class);
                    if (response != null && response.isOK) {
                        String rstData = response.RstData;

                        // A null RstData becomes the text "null", which Gson reads as null,
                        // leaving mList as it was.
                        List<DTopicSubBean> list = new Gson().fromJson("" + rstData, new TypeToken<List<DTopicSubBean>>() {
                        }.getType());
                        if (list != null) {
                            for (int i = 0; i < list.size(); i++) {
                                LogUtils.i(i + "---" + list.get(i));
                            }
                            // Clears before adding, so a reload replaces the rows; for example, 5
                            // rows followed by a reply of 3 leaves 3.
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

                        // Reached when this load leaves mList empty; the empty placeholder then
                        // replaces the loading one.
                        if (mList.size() == 0) {
                            loading.setVisibility(View.GONE);
                            loadFailed.setVisibility(View.GONE);
                            loadEmptyData.setVisibility(View.VISIBLE);
                            mListPTRLV.setEmptyView(loadEmptyData);
                        }
                    } else {
                        // A missing or not-OK response is handled like a network failure, with the
                        // raw body logged as the message.
                        onFailure(null, "" + responseInfo.result);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Parse errors also end in onFailure; the finally block then ends the refresh
                    // again.
                    onFailure(null, e.getMessage());
                } finally {
                    // Runs on every onSuccess path, so the pull indicator is always dismissed.
                    mListPTRLV.onRefreshComplete();
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                LogUtils.i("topic超时--->" + s);
                mListPTRLV.onRefreshComplete();
                // The failed placeholder appears only when there are no rows; otherwise the
                // earlier rows stay on screen.
                if (mList.size() == 0) {
                    loading.setVisibility(View.GONE);
                    loadFailed.setVisibility(View.VISIBLE);
                    loadEmptyData.setVisibility(View.GONE);
                    mListPTRLV.setEmptyView(loadFailed);
                }
            }
        });
        // TM_CODE is sent as a string; prefixing "" turns a null code into "null".
        api.GetAllTopicSubByTM_CODE(mainBean.TM_CODE + "");
    }
}
