/*
 * Shows a self-management screen: an auto-advancing image carousel with dot indicators above a
 * pull-to-refresh list of daily index records, loaded page by page from the server. onCreateView
 * builds the carousel (setViewPagerData), then the list (initComponent), then registers a refresh
 * broadcast receiver. In the carousel, a background ScrollTask advances the shared currentItem and
 * posts to a Handler, which turns the pager on the main thread; MyPageChangeListener then moves
 * the highlighted dot. The list code shares the page field: callers set it and then call
 * getDailyIndex, whose callback parses the reply with formatJson into mList and swaps the loading,
 * empty or failed view. A long press confirms through showDeleteDialog, and deleteAction removes
 * the row locally only after the server reports success.
 */
package com.ralbedor.fuyou.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.PointF;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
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
import com.ralbedor.fuyou.activity.MainActivity;
import com.ralbedor.fuyou.activity.QuotaDetailActivity;
import com.ralbedor.fuyou.activity.QuotaInputActivity;
import com.ralbedor.fuyou.adapter.SelfManagerItemListAdapter;
import com.ralbedor.fuyou.api.OtherApi;
import com.ralbedor.fuyou.base.FragmentBase;
import com.ralbedor.fuyou.bean.PregnantDailyIndexBean;
import com.ralbedor.fuyou.bean.response.CommonResponse2;
import com.ralbedor.fuyou.utils.StringUtils;
import com.ralbedor.fuyou.widget.HackyViewPager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;

public class MainSelfManagerFragment2 extends FragmentBase {

    /**
     * Root view inflated in onCreateView; the carousel and dot container are looked up from it.
     */
    View fragView;

    /**
     * The menu toggle only works when the host is MainActivity; under any other host the click
     * does nothing.
     */
    @OnClick(R.id.show_menu_btn)
    public void onOpenMenuClick(View v) {
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).toggleMenu();
        }
    }

    @OnClick(R.id.add_record_btn)
    public void onInputClick(View v) {
        startActivity(QuotaInputActivity.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragView = inflater.inflate(R.layout.fragment_main_self_manager2, container, false);
        // Must run before initComponent, because it fills the @ViewInject field mListPTRLV and
        // binds the @OnClick handlers.
        ViewUtils.inject(this, fragView);

        // 轮播图
        viewPager = (HackyViewPager) fragView.findViewById(R.id.vp);
        // Asks the parents not to intercept down, move and up events, so horizontal swipes stay
        // with the carousel. Returning false still lets the pager handle the touch itself.
        viewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                PointF downP = new PointF();
                PointF curP = new PointF();
                int act = event.getAction();
                if (act == MotionEvent.ACTION_DOWN || act == MotionEvent.ACTION_MOVE
                        || act == MotionEvent.ACTION_UP) {
                    ((ViewGroup) v).requestDisallowInterceptTouchEvent(true);

                    if (downP.x == curP.x && downP.y == curP.y) {
                        return false;
                    }
                }
                return false;
            }
        });

        // dots
        dotsRoot = (LinearLayout) fragView.findViewById(R.id.v_dot_root);

        // Cleared before filling so a recreated view does not double the images. The order here is
        // the carousel order and sets how many dots are drawn.
        picResList.clear();
        picResList.add(R.drawable.temp_extend_1);
        picResList.add(R.drawable.temp_extend_2);
        picResList.add(R.drawable.temp_extend_3);
        picResList.add(R.drawable.temp_extend_4);

        // view viewpager data
        setViewPagerData();

        // 列表
        initComponent(inflater);

        // 广播
        initBroadCastReceiver();

        return fragView;
    }

    /**
     * Kept as fields so onDestroyView can unregister the same receiver instance.
     */
    BroadcastReceiver mReceiver;
    IntentFilter mFilter;

    private void initBroadCastReceiver() {
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // A refresh broadcast restarts the list from page 1 and replaces the current rows.
                if ("com.ralbedor.fuyou.REFRESH_MAIN_SELF_MANAGER".equals(intent.getAction())) {
                    page = 1;
                    getDailyIndex(true, false);
                }
            }
        };

        mFilter = new IntentFilter("com.ralbedor.fuyou.REFRESH_MAIN_SELF_MANAGER");
        // Registered on the activity rather than the fragment, tying it to the activity's
        // lifecycle until onDestroyView removes it.
        getActivity().registerReceiver(mReceiver, mFilter);
    }

    @Override
    public void onDestroyView() {
        // The receiver was registered on the activity, so it is unregistered there. It is then
        // nulled so a later onDestroyView does not unregister it a second time, which would throw.
        scheduledExecutorService.shutdown();
        if (getActivity() != null && mReceiver != null) {
            getActivity().unregisterReceiver(mReceiver);
            mReceiver = null;
        }
        super.onDestroyView();
    }



    /**
     * 本地数据
     */
    List<View> dots = new ArrayList<View>();
    /**
     * Index of the carousel page to show. ScrollTask writes it on its scheduler thread, and the
     * Handler and MyPageChangeListener use it on the main thread.
     */
    int currentItem = 0;
    ArrayList<Integer> picResList = new ArrayList<Integer>();
    LinearLayout dotsRoot;
    HackyViewPager viewPager;
    List<ImageView> imageViews;
    /**
     * Replaced by a new single-thread scheduler every time startScrollTask runs, and shut down in
     * onDestroyView.
     */
    ScheduledExecutorService scheduledExecutorService;

    /**
     * Rebuilds the carousel pages and dots from picResList, resets currentItem to 0 and starts
     * auto-scrolling. It returns early when the fragment has no activity, because views cannot be
     * built without a context.
     */
    private void setViewPagerData() {
        currentItem = 0;
        if (getActivity() == null) {
            return;
        }

        imageViews = new ArrayList<ImageView>();
        dots.clear();
        // Both are cleared so the dots index stays aligned with imageViews: dot i belongs to image
        // i.
        dotsRoot.removeAllViews();

        for (int i = 0; i < picResList.size(); i++) {
            ImageView imageView = new ImageView(getActivity());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setBackgroundColor(Color.BLACK);
            imageViews.add(imageView);
            imageView.setImageResource(picResList.get(i));
            // The tag stores the page index so a click handler can recover which image was tapped.
            imageView.setTag(i);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = Integer.valueOf(v.getTag().toString());
                }
            });

            // 设置圆点
            View curDot = new View(getActivity());
            // The first dot starts highlighted to match currentItem, which was just reset to 0.
            if (i == 0) {
                curDot.setBackgroundResource(R.drawable.dot_focused_pink);
            } else {
                curDot.setBackgroundResource(R.drawable.dot_normal);
            }
            // dip2px turns 6 dp into pixels; at density 2.0 that is 6 * 2 + 0.5 = 12.5, which
            // truncates to 12.
            int widthAndheight = dip2px(getActivity(), 6); // 圆点大小
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(widthAndheight,
                    widthAndheight);
            int margin = dip2px(getActivity(), 1.5f); // 圆点间隔
            lp.leftMargin = margin;
            lp.rightMargin = margin;
            dots.add(curDot);
            dotsRoot.addView(curDot, lp);
        }

        viewPager.setAdapter(new MyAdapter());
        MyPageChangeListener myPageChangeListener = new MyPageChangeListener();
        viewPager.setOnPageChangeListener(myPageChangeListener);
        // Setting the listener does not report the page that is already showing, so it is called
        // once by hand to sync the dot highlight with the pager's current item.
        myPageChangeListener.onPageSelected(viewPager.getCurrentItem());

        // Started only after the adapter is set, so the first timed page change finds pages to
        // move to.
        startScrollTask();
    }

    /**
     * 创建Adapter
     * 
     */
    private class MyAdapter extends PagerAdapter {

        /**
         * Page count comes from picResList, which has the same length as imageViews, so every
         * position has a prebuilt view.
         */
        @Override
        public int getCount() {
            return picResList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        /**
         * Reuses the prebuilt ImageView for the position instead of inflating one. The view itself
         * is returned as the page key, which isViewFromObject matches by identity.
         */
        @Override
        public Object instantiateItem(View container, int position) {
            ((ViewPager) container).addView(imageViews.get(position));
            return imageViews.get(position);
        }

        /**
         * Detaches the page view; it stays in imageViews and can be added again by
         * instantiateItem.
         */
        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView((View) object);
        }

        @Override
        public void startUpdate(View container) {

        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {

        }

        @Override
        public Parcelable saveState() {
            return null;
        }

        @Override
        public void finishUpdate(View container) {

        }

        /**
         * POSITION_NONE makes the pager treat every page as changed when the adapter is notified,
         * so all pages are recreated.
         */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }

    /**
     * Keeps the dot row in step with the visible page by un-highlighting the previous dot and
     * highlighting the new one.
     */
    private class MyPageChangeListener implements ViewPager.OnPageChangeListener {

        /**
         * Index of the dot that is highlighted now. It starts at 0 to match the initial highlight
         * in setViewPagerData.
         */
        private int oldPosition = 0;

        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            currentItem = position;
            // With no images there are no dots, so any dots.get call would be out of range.
            if (picResList.size() == 0) {
                return;
            }

            // 设置圆点
            dots.get(oldPosition).setBackgroundResource(R.drawable.dot_normal);
            dots.get(position).setBackgroundResource(R.drawable.dot_focused_pink);
            oldPosition = position;
        }

    }

    /**
     * Converts density-independent pixels to pixels, rounding to the nearest pixel. For example,
     * 1.5 dp at density 1.5 is 1.5 * 1.5 + 0.5 = 2.75, which truncates to 2.
     */
    public int dip2px(Context context, float dipValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }

    /**
     * Runs on the scheduler thread. It only computes the next index and signals the Handler,
     * because view changes must happen on the main thread.
     */
    private class ScrollTask implements Runnable {

        @Override
        public void run() {
            synchronized (viewPager) {
                if (picResList != null && picResList.size() != 0) {
                    // Wraps around to the start: with four images, index 3 becomes (3 + 1) % 4 =
                    // 0.
                    currentItem = (currentItem + 1) % picResList.size();
                    handler.obtainMessage().sendToTarget();
                }
            }
        }

    }

    /**
     * 切换图片
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // This Handler is bound to the Looper of the thread that built the fragment. Setting
            // the page here fires onPageSelected, which also updates currentItem and the dots.
            viewPager.setCurrentItem(currentItem);
        }

    };

    /**
     * 开始轮播图切换
     */
    public void startScrollTask() {
        // The first advance comes 5 seconds after start, and later ones come every 10 seconds.
        scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
        scheduledExecutorService.scheduleAtFixedRate(new ScrollTask(), 5, 10, TimeUnit.SECONDS);
    }

    /**
     * 列表数据
     */
    final int PAGESIZE = 10;
    /**
     * Page number sent to the server, starting at 1. It is shared by every caller of
     * getDailyIndex, each of which sets it before calling.
     */
    int page = 1;
    /**
     * The same list instance backs mAdapter, so changing it and then notifying the adapter updates
     * the rows shown.
     */
    List<PregnantDailyIndexBean> mList = new ArrayList<PregnantDailyIndexBean>();
    ListView mListLV;
    SelfManagerItemListAdapter mAdapter = null;
    @ViewInject(R.id.ptr_lv)
    PullToRefreshListView mListPTRLV;

    /**
     * Status views that getDailyIndex swaps in as the list's empty view: loading while a fresh
     * load runs, empty when nothing came back, failed when the request failed with no rows.
     */
    View loading, loadEmptyData, loadFailed;
    TextView loadEmptyText, loadFailedText;

    private void initComponent(LayoutInflater inflater) {
        // 初始化listview
        mListLV = mListPTRLV.getRefreshableView();

        // Any exception while building the status views is only printed, and setup goes on to the
        // refresh and click listeners.
        try {
            loading = inflater.inflate(R.layout.list_loading_with_text, null);
            loadFailed = inflater.inflate(R.layout.empty_error, null);
            loadFailedText = (TextView) loadFailed.findViewById(R.id.message);

            loadEmptyData = getActivity().getLayoutInflater().inflate(
                    R.layout.list_loading_dataempty_with_text, null);
            loadEmptyText = (TextView) loadEmptyData.findViewById(R.id.loading_message_empty);
            loadEmptyText.setText("暂无自我管理信息，快去填写吧");
            // Tapping the empty or failed view retries a fresh first-page load.
            loadEmptyData.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    page = 1;
                    getDailyIndex(true, false);
                }
            });
            loadFailed.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    page = 1;
                    getDailyIndex(true, false);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

        // BOTH enables pull-down, which reloads page 1, and pull-up, which loads the next page.
        mListPTRLV.setMode(PullToRefreshBase.Mode.BOTH);
        mListPTRLV.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The current date and time become the release and last-updated labels of the pull
                // indicator.
                String label = DateUtils.formatDateTime(getActivity(), System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
                                | DateUtils.FORMAT_ABBREV_ALL);

                refreshView.getLoadingLayoutProxy().setPullLabel("下拉刷新...");
                refreshView.getLoadingLayoutProxy().setReleaseLabel(label);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                page = 1;
                getDailyIndex(true, false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(getActivity(), System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
                                | DateUtils.FORMAT_ABBREV_ALL);

                refreshView.getLoadingLayoutProxy().setPullLabel("上拉加载更多...");
                refreshView.getLoadingLayoutProxy().setReleaseLabel(label);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // The page number is advanced before the request, so the next load-more asks for
                // the page after this one. A failed load-more takes it back.
                page++;
                getDailyIndex(true, true);
            }
        });

        mListLV.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // Row positions from the list are one greater than mList indices, so position 1
                // maps to mList[0]. The same offset is used for item clicks.
                showDeleteDialog(position - 1);
                return true;
            }
        });
        mListPTRLV.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent mIntent = new Intent(getActivity(), QuotaDetailActivity.class);
                Bundle b = new Bundle();
                // The record is passed under the bean's simple class name, so the receiving
                // activity must read it with that key.
                b.putSerializable(PregnantDailyIndexBean.class.getSimpleName(),
                        mList.get(position - 1));
                mIntent.putExtras(b);
                startActivity(mIntent);
            }
        });

        mAdapter = new SelfManagerItemListAdapter(getActivity(), mList);
        mListLV.setAdapter(mAdapter);
        page = 1;
        // Initial load of page 1 as a refresh, which shows the loading view until the reply comes
        // back.
        getDailyIndex(true, false);
    }

    /**
     * Asks for confirmation first; only the confirm button calls deleteAction, and the cancel
     * button just closes the dialog.
     */
    public void showDeleteDialog(final int pos) {
        showAlertDialog("确认要删除这条记录么?", "确定", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                deleteAction(pos);
            }
        }, "取消", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
    }

    public void deleteAction(final int position) {
        // The record id is read now, before the request is sent; position is used again in the
        // callback to remove the row.
        String id = mList.get(position).id;
        OtherApi api = new OtherApi(getActivity(), new RequestCallBack<Object>() {

            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(ResponseInfo<Object> responseInfo) {
                // The raw result is turned into a string and parsed as CommonResponse2. A
                // message_info of "success" is the only outcome that removes the row locally.
                CommonResponse2 response = new Gson().fromJson("" + responseInfo.result,
                        CommonResponse2.class);
                if (response != null) {
                    if ("success".equals(response.message_info)) {
                        showShortToast("删除成功");
                        mList.remove(position);
                        mAdapter.notifyDataSetChanged();
                        mAdapter.notifyDataSetInvalidated();
                    } else {
                        showShortToast("删除失败，请重试");
                    }
                } else {
                    showShortToast("删除失败，请重试");
                }

            }

            @Override
            public void onFailure(HttpException e, String s) {
                showShortToast("删除超时，请重试");
            }

        });

        api.deleteCustomerDailyIndex(id);
    }

    /**
     * Fetches the page held in page for the current user. isGetMore appends the rows, while a
     * refresh that is not a load-more replaces mList. Every caller here passes isRefresh as true.
     */
    public void getDailyIndex(final boolean isRefresh, final boolean isGetMore) {
        OtherApi api = new OtherApi(getActivity(), new RequestCallBack<Object>() {

            @Override
            public void onStart() {
                super.onStart();
                // Load-more keeps the rows already on screen, so the loading view is swapped in
                // only for a fresh load.
                if (!isGetMore) {
                    loading.setVisibility(View.VISIBLE);
                    loadFailed.setVisibility(View.GONE);
                    loadEmptyData.setVisibility(View.GONE);
                    mListPTRLV.setEmptyView(loading);
                }
            }

            @Override
            public void onSuccess(ResponseInfo<Object> responseInfo) {
                try {
                    // The pull indicator is completed first, so it stops even if the parsing below
                    // throws.
                    mListPTRLV.onRefreshComplete();

                    String json = responseInfo.result + "";
                    LogUtils.i("getNews--1->" + json + "<--" + json.length());

                    // Removes backslashes, "%20" sequences, surrounding whitespace and any blanks
                    // replaceBlank strips, so the text can be parsed as a JSON array.
                    json = json.replace("\\", "").replace("%20", "").trim();
                    json = StringUtils.replaceBlank(json);
                    // A leading byte-order mark would stop the JSONArray parse, so it is dropped.
                    if (json.startsWith("\uFEFF")) {
                        json = json.substring(1);
                    }

                    LogUtils.i("getNews--2->" + json + "<--" + json.length());

                    List<PregnantDailyIndexBean> list = formatJson(json);

                    if (list != null) {
                        for (int i = 0; i < list.size(); i++) {
                            LogUtils.i(i + "---" + String.valueOf(list.get(i)));
                        }

                        // A fresh load clears the old rows before adding the new ones; load-more
                        // only appends.
                        if (isRefresh && !isGetMore) {
                            mList.clear();
                            mAdapter.notifyDataSetChanged();
                            mAdapter.notifyDataSetInvalidated();
                        }
                        mList.addAll(list);
                        mAdapter.notifyDataSetChanged();
                        mAdapter.notifyDataSetInvalidated();

                    }
                    // The empty view is shown only when no rows remain, including after a fresh
                    // load returns an empty array.
                    if (mList.size() == 0) {
                        loading.setVisibility(View.GONE);
                        loadFailed.setVisibility(View.GONE);
                        loadEmptyData.setVisibility(View.VISIBLE);
                        mListPTRLV.setEmptyView(loadEmptyData);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtils.d("转换异常--->" + e.getMessage());
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                LogUtils.i("getLuckyTimeList超时--->" + s);
                mListPTRLV.onRefreshComplete();
                if (isGetMore) {
                    page--;
                }
                // The failed view appears only when nothing is shown; if earlier rows are present
                // they stay and the failure is only logged.
                if (mList.size() == 0) {
                    loading.setVisibility(View.GONE);
                    loadFailed.setVisibility(View.VISIBLE);
                    loadEmptyData.setVisibility(View.GONE);
                    mListPTRLV.setEmptyView(loadFailed);
                }
            }

        });
        // The user id comes from the application's stored user info and is sent with the page and
        // PAGESIZE as strings.
        String uid = mainApp.getUserInfoBean().U_GUID;

        // The page size sent here is PAGESIZE. page was already set by the caller: 1 for
        // refresh, incremented for load-more.
        api.getCustomerDailyIndex(uid + "", page + "", PAGESIZE + "");
    }

    /**
     * Builds one bean per array element, copying 13 string fields by their JSON key names.
     * getString throws JSONException when a key is missing.
     */
    public List<PregnantDailyIndexBean> formatJson(String json) {
        List<PregnantDailyIndexBean> list = new ArrayList<PregnantDailyIndexBean>();
        try {
            JSONArray array = new JSONArray(json);
            // An element that is not an object gives null from optJSONObject, so the next
            // getString throws a NullPointerException; formatJson does not catch it, and it
            // reaches the catch in onSuccess.
            for (int i = 0; i < array.length(); i++) {
                PregnantDailyIndexBean bean = new PregnantDailyIndexBean();
                bean.id = array.optJSONObject(i).getString("id");
                bean.userId = array.optJSONObject(i).getString("user_id");
                bean.created = array.optJSONObject(i).getString("created");
                bean.height = array.optJSONObject(i).getString("height");
                bean.weight = array.optJSONObject(i).getString("weight");
                bean.abdominalCircumference = array.optJSONObject(i).getString(
                        "abdominal_circumference");
                bean.uterusHeight = array.optJSONObject(i).getString("uterus_height");
                bean.fetalMovement = array.optJSONObject(i).getString("fetal_movement");
                bean.fetalHeart = array.optJSONObject(i).getString("fetal_heart");
                bean.systolicPressure = array.optJSONObject(i).getString("systolic_pressure");
                bean.diastolicPressure = array.optJSONObject(i).getString("diastolic_pressure");
                bean.bloodSugar = array.optJSONObject(i).getString("blood_sugar");
                bean.userName = array.optJSONObject(i).getString("user_name");
                list.add(bean);
            }
        } catch (JSONException e) {
            // On a JSON error the loop stops, and the beans already built are still returned, so
            // the result can be a partial or empty list but is never null.
            e.printStackTrace();
        }
        return list;
    }
}
