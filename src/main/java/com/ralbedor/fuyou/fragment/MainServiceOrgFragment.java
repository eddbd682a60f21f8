/*
 * Shows a pull-to-refresh list of service organisations fetched from the app's remote service,
 * with swappable loading, failure and empty placeholders and a name filter. onCreateView inflates
 * the layout and injects annotated views and click handlers. initComponent then wires the
 * placeholders and the refresh and item-click listeners, attaches an adapter over the shared mList
 * and starts the first load. loadServiceOrgs shows the loading placeholder, fetches
 * asynchronously, and on return either refills mList or falls back to the empty or failure
 * placeholder. onFilterClick builds a separate adapter over the matching entries without touching
 * mList, and an empty query puts the full adapter back.
 */
package com.ralbedor.fuyou.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.ralbedor.fuyou.MyApplication;
import com.ralbedor.fuyou.R;
import com.ralbedor.fuyou.activity.MainActivity;
import com.ralbedor.fuyou.activity.ServiceOrgDetailActivity;
import com.ralbedor.fuyou.adapter.ServiceOrgListAdapter;
import com.ralbedor.fuyou.base.FragmentBase;
import com.ralbedor.fuyou.mvp.model.ServiceOrgBean;
import com.ralbedor.fuyou.widget.LoginEditText;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainServiceOrgFragment extends FragmentBase {


    View fragView;


    @ViewInject(R.id.search_value_ET)
    LoginEditText searchValueET;
    @ViewInject(R.id.org_pull_refresh_list)
    PullToRefreshListView mListPTRLV;
    ListView mListLV;
    ServiceOrgListAdapter mAdapter=null;
    /**
     * Backing list held by mAdapter; it is cleared and refilled in place rather than replaced, so
     * the adapter built in initComponent keeps seeing current data after notifyDataSetChanged, and
     * the filter reads from it.
     */
    List<ServiceOrgBean> mList=new ArrayList<>();

    /**
     * Placeholders inflated without a parent and handed to the pull-to-refresh list as its empty
     * view one at a time; each switch sets the other two to GONE so only one shows.
     */
    View loading, loadFailed, loadEmptyData;
    TextView loadFailedText;
    TextView loadEmptyText;


    @OnClick(R.id.openMenu)
    public void onOpenMenuClick(View v){
        // The menu toggle only works when hosted by MainActivity; under any other host the click
        // does nothing.
        if(getActivity() instanceof MainActivity){
            ((MainActivity)getActivity()).toggleMenu();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragView=inflater.inflate(R.layout.fragment_main_service_org,container,false);
        // Fills the @ViewInject fields and binds the @OnClick methods against fragView;
        // initComponent dereferences mListPTRLV, so this must run first.
        ViewUtils.inject(this,fragView);
        initComponent(inflater);
        return fragView;
    }

    @OnClick({R.id.org0,R.id.org1,R.id.org2,R.id.org3})
    public void onTestClick(View v){
        startActivity(ServiceOrgDetailActivity.class);
    }


    ImageView loading_list_empty;

    private void initComponent(LayoutInflater inflater){
        // Inner ListView of the pull-to-refresh widget; both the full adapter and the filter
        // adapters are set on it.
        mListLV=mListPTRLV.getRefreshableView();
        try {
            loading = inflater.inflate(R.layout.list_loading_with_text, null);
            loadFailed = inflater.inflate(R.layout.empty_error, null);
            loadFailedText = (TextView) loadFailed
                    .findViewById(R.id.message);

            loadEmptyData = getActivity().getLayoutInflater().inflate(
                    R.layout.list_loading_dataempty_with_text, null);
            loadEmptyText = (TextView) loadEmptyData
                    .findViewById(R.id.loading_message_empty);
            loadEmptyText.setText("暂无服务机构");
            loading_list_empty = (ImageView) loadEmptyData
                    .findViewById(R.id.loading_list_empty);
            // Tapping the empty or failure placeholder retries a full reload.
            loadEmptyData.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    loadServiceOrgs(true,false);
                }
            });

            loadFailed.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    loadServiceOrgs(true,false);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        mListPTRLV.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // The current date and time, abbreviated, becomes both the release and the
                // last-updated label on each pull.
                String label = DateUtils.formatDateTime(getActivity(), System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
                                | DateUtils.FORMAT_ABBREV_ALL);

                refreshView.getLoadingLayoutProxy().setPullLabel("下拉刷新...");
                refreshView.getLoadingLayoutProxy().setReleaseLabel(label);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                loadServiceOrgs(true,false);
            }
        });

        mListPTRLV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent mIntent=new Intent(getActivity(), ServiceOrgDetailActivity.class);
                Bundle b=new Bundle();
                // The pull-to-refresh list counts its header row in item positions; the adapter
                // showing (full or filtered) maps the position to its row.
                b.putSerializable(ServiceOrgBean.class.getSimpleName(),(ServiceOrgBean) parent.getAdapter().getItem(position));
                mIntent.putExtras(b);
                startActivity(mIntent);
            }
        });

        mAdapter=new ServiceOrgListAdapter(getActivity(),mList);
        mListLV.setAdapter(mAdapter);
        // Initial load; every call site in this class passes (true, false), so each load resets
        // the placeholders and replaces mList.
        loadServiceOrgs(true,false);
    }

    /**
     * isLoadMore skips the placeholder reset and appends results, while isRefresh replaces the
     * list; with both false a successful response leaves mList unchanged but still runs the empty
     * check.
     */
    private void loadServiceOrgs(final boolean isRefresh, final boolean isLoadMore){
        if (!isLoadMore) {
            loading.setVisibility(View.VISIBLE);
            loadFailed.setVisibility(View.GONE);
            loadEmptyData.setVisibility(View.GONE);
            mListPTRLV.setEmptyView(loading);
        }

        // Asynchronous Retrofit call; the callbacks below run after this method returns and touch
        // the views and mList.
        MyApplication.getInstance().getService().getServiceOrgs().enqueue(new Callback<List<ServiceOrgBean>>() {
            @Override
            public void onResponse(Call<List<ServiceOrgBean>> call, Response<List<ServiceOrgBean>> response) {
                if(response.isSuccessful()){
                    // Example: a refresh returning 5 organisations clears the old entries, adds
                    // the 5 and redraws; a size of 5 skips the empty placeholder, and the loading
                    // view remains only as the empty view of a non-empty list.
                    if(isRefresh){
                        mList.clear();
                        mList.addAll(response.body());
                        mAdapter.notifyDataSetChanged();
                    }else if(isLoadMore){
                        mList.addAll(response.body());
                        mAdapter.notifyDataSetChanged();
                    }
                    // The empty placeholder appears only when no organisation is held.
                    if(mList.size()==0){
                        loading.setVisibility(View.GONE);
                        loadFailed.setVisibility(View.GONE);
                        loadEmptyData.setVisibility(View.VISIBLE);
                        mListPTRLV.setEmptyView(loadEmptyData);
                    }
                }else{
                    showShortToast(response.message());
                    // A non-2xx response is routed into the failure path with a null throwable,
                    // which onFailure does not read.
                    onFailure(call, null);
                }
                // Ends the pull animation on the success path; the failure branch has already
                // ended it inside onFailure.
                mListPTRLV.onRefreshComplete();
            }

            @Override
            public void onFailure(Call<List<ServiceOrgBean>> call, Throwable t) {
                mListPTRLV.onRefreshComplete();
                // Organisations already shown stay on screen; the failure view appears only when
                // the list is empty.
                if(mList.size()==0){
                    loading.setVisibility(View.GONE);
                    loadFailed.setVisibility(View.VISIBLE);
                    loadEmptyData.setVisibility(View.GONE);
                    mListPTRLV.setEmptyView(loadFailed);
                }
            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    /**
     * 过滤搜索
     * @param v
     */
    @OnClick(R.id.queryOrgTV)
    public void onFilterClick(View v){
        // An empty query restores the full adapter and returns before the keyboard is hidden.
        if(searchValueET.getText()==null||TextUtils.isEmpty(searchValueET.getText().toString())){
            mListPTRLV.getRefreshableView().setAdapter(mAdapter);
            return;
        }

        String searchText=searchValueET.getText().toString();
        hideKeyboard();

        ArrayList<ServiceOrgBean> searchList=new ArrayList<ServiceOrgBean>();
        // Case-sensitive substring match on the organisation name: for example, the query "B" over
        // the names "AB", "Bc" and "ac" keeps "AB" and "Bc". mList itself is not modified.
        for (ServiceOrgBean bean:mList) {
            if(bean.getORG_Name().contains(searchText)){
                searchList.add(bean);
            }
        }

        // With no match, an adapter over the empty list makes the list show the empty placeholder,
        // and tapping it reloads from the server.
        if(searchList.size()==0){
            loadEmptyData.setVisibility(View.VISIBLE);
            mListPTRLV.setEmptyView(loadEmptyData);
            mListPTRLV.getRefreshableView().setAdapter(new ServiceOrgListAdapter(getContext(),searchList));
        }else {
            ServiceOrgListAdapter adapter=new ServiceOrgListAdapter(getContext(),searchList);
            mListPTRLV.getRefreshableView().setAdapter(adapter);
        }
    }
}
