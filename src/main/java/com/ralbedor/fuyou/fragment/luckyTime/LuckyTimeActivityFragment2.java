/*
 * Shows the signed-in user's pregnancy-time records as a paged list that can be pulled down to
 * refresh or pulled up for more, under a header card with today's date, the pregnancy week and the
 * days left. The header values come from the fragment arguments. getLuckyTimeList requests one
 * page through OtherApi using the shared page counter and PAGESIZE, parses the JSON reply into
 * PregnantTimeItemBean objects, and then either replaces mList or appends to it before telling the
 * adapter. Pull-down, the refresh broadcast, taps on the empty or error views and the first load
 * all reset page to 1. Pull-up increments page, and a failed load decrements it again. Deleting
 * goes through showDeleteDialog, then deleteAction, which removes the entry at a list position
 * once the server reports success.
 */
package com.ralbedor.fuyou.fragment.luckyTime;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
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
import com.ralbedor.fuyou.activity.luckyTime.LuckyTimeTextActivity;
import com.ralbedor.fuyou.adapter.LuckyTimeMsgListAdapter;
import com.ralbedor.fuyou.api.Api;
import com.ralbedor.fuyou.api.OtherApi;
import com.ralbedor.fuyou.base.FragmentBase;
import com.ralbedor.fuyou.bean.PregnantTimeItemBean;
import com.ralbedor.fuyou.bean.response.CommonResponse2;
import com.ralbedor.fuyou.utils.MyBitmapDisplayConfig;
import com.ralbedor.fuyou.utils.StringUtils;
import com.ralbedor.fuyou.widget.CircleImageView;
import com.ralbedor.fuyou.widget.RotateTextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 幸孕时光列表Fragment
 */
public class LuckyTimeActivityFragment2 extends FragmentBase implements View.OnTouchListener, GestureDetector.OnGestureListener {

    /**
     * Root view inflated in onCreateView and handed back to the framework.
     */
    View fragView;

    /**
     * The fragment is its own gesture listener, so the callbacks below receive whatever onTouch
     * feeds this detector from the header view.
     */
    GestureDetector detector = new GestureDetector(this);
    @ViewInject(R.id.titleBar)//标题栏
            View titleView;
    @ViewInject(R.id.rootview)//布局容器
            View rootView;
    /**
     * Built on the first popupShowChooseWindow call and reused on later calls, so its size is
     * fixed when it is first built.
     */
    PopupWindow popW;


    LuckyTimeMsgListAdapter mAdapter = null;
    /**
     * Given to the adapter when it is created; every change below is followed by notify calls so
     * the list redraws.
     */
    List<PregnantTimeItemBean> mList = new ArrayList<>();
    /**
     * One-based page number read when each request is built; every reload path sets or adjusts it
     * before calling getLuckyTimeList.
     */
    int page = 1;
    /**
     * Sent as the page size with every list request.
     */
    final int PAGESIZE = 10;

    View includeTopView;
    TextView todayTV;
    TextView weekCountTV;
    TextView restTimeTV;
    CircleImageView userIcon;
    /**
     * These three are filled from the arguments in onCreateView before initComponent reads them to
     * build the header text.
     */
    int weekCount = 0;
    int tempDays = 0;
    boolean isBirthed = false;

    RotateTextView mDayBeforeTV, mDayAfterTV;

    /**
     * onCreateView reads "weekCount", "tempDays" and "isBirthed" from this bundle, with 0, 0 and
     * false for missing keys; it calls getArguments() without a null check, so the fragment needs
     * a bundle set the way this factory sets one.
     */
    public static LuckyTimeActivityFragment2 getInstance(Bundle b) {
        LuckyTimeActivityFragment2 fragment2 = new LuckyTimeActivityFragment2();
        fragment2.setArguments(b);
        return fragment2;
    }

    @ViewInject(R.id.luckytime_ptr)
    PullToRefreshListView mListPTRLV;
    /**
     * Inner ListView of the pull-to-refresh wrapper; the header view and the adapter are attached
     * to it.
     */
    ListView mListLV;

    View loading;
    View loadEmptyData;
    TextView loadEmptyText;
    View loadFailed;
    TextView loadFailedText;

    BroadcastReceiver mReceiver;
    IntentFilter mFilter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        fragView = inflater.inflate(R.layout.fragment_lucky_time2, container,
                false);
        // Injection has to run before initComponent, which uses mListPTRLV at once and later
        // relies on rootView and titleView for the popup.
        ViewUtils.inject(this, fragView);
        weekCount = getArguments().getInt("weekCount", 0);
        tempDays = getArguments().getInt("tempDays", 0);
        isBirthed = getArguments().getBoolean("isBirthed", false);
        initComponent(inflater);
        initBroadCastReceiver();
        return fragView;
    }

    private void initBroadCastReceiver() {
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The filter already limits delivery to this action; the check keeps the receiver
                // to this one action if the filter changes.
                if ("com.ralbedor.fuyou.REFRESH_LUCKY_TIME".equals(intent.getAction())) {
                    // An external refresh always reloads from page 1 and replaces the list
                    // contents.
                    page = 1;
                    getLuckyTimeList(true, false);
                }
            }
        };
        mFilter = new IntentFilter("com.ralbedor.fuyou.REFRESH_LUCKY_TIME");
        // The receiver is registered on the host activity, so onDestroyView has to unregister it
        // there.
        getActivity().registerReceiver(mReceiver, mFilter);
    }

    @Override
    public void onDestroyView() {
        // Each view registers its own receiver, so it goes with the view. Clearing mReceiver
        // keeps a second call from unregistering again, which would throw.
        if (getActivity() != null && mReceiver != null) {
            getActivity().unregisterReceiver(mReceiver);
            mReceiver = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @OnClick(R.id.imgBtnBack)
    public void onBackClick(View v) {
        finish();
    }

    @OnClick(R.id.tvRecord)
    public void onRecordClick(View v) {
        startActivity(LuckyTimeTextActivity.class);
    }

    /**
     * The popup is sized to the root width and to the root height minus the title bar, so it
     * covers the area below the title; for example, a root 1920 px tall with a 150 px title bar
     * gives a 1770 px popup. The sizes are read only on the first call, so it must happen after
     * layout, or the sizes are zero.
     */
    public void popupShowChooseWindow() {
        if (popW == null) {
            View localView = getActivity().getLayoutInflater().inflate(R.layout.popup_luckytime_record_items,
                    null);
            TextView text = (TextView) localView.findViewById(R.id.type_text);
            TextView pic = (TextView) localView.findViewById(R.id.type_pic);
            TextView audio = (TextView) localView.findViewById(R.id.type_audio);
            TextView video = (TextView) localView.findViewById(R.id.type_video);

            // Tapping the shaded area of the content closes the popup without choosing anything.
            View shadowView = localView.findViewById(R.id.shadow_temp);
            shadowView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (popW != null) {
                        if (popW.isShowing()) {
                            popW.dismiss();
                        }
                    }
                }
            });
            // Each option closes the popup first; the text option then opens
            // LuckyTimeTextActivity, and the other three only show a toast.
            text.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (popW != null) {
                        if (popW.isShowing()) {
                            popW.dismiss();
                        }
                    }
                    startActivity(LuckyTimeTextActivity.class);
                }
            });
            pic.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (popW != null) {
                        if (popW.isShowing()) {
                            popW.dismiss();
                        }
                    }
                    showShortToast("图片点击");
                }
            });
            audio.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (popW != null) {
                        if (popW.isShowing()) {
                            popW.dismiss();
                        }
                    }
                    showShortToast("音频点击");
                }
            });
            video.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (popW != null) {
                        if (popW.isShowing()) {
                            popW.dismiss();
                        }
                    }
                    showShortToast("视频点击");
                }
            });

            popW = new PopupWindow(getActivity());
            popW.setContentView(localView);
            popW.setWidth(rootView.getWidth());

            // Semi-transparent black fill; on older Android versions a PopupWindow needs a
            // background drawable for outside taps to dismiss it.
            popW.setBackgroundDrawable(new ColorDrawable(0x70000000));
            int height = rootView.getHeight() - titleView.getHeight();
            popW.setHeight(height);

            popW.setFocusable(true);
            popW.setTouchable(true);// 是否能触摸弹出框
            popW.setOutsideTouchable(true);// 是否点击外部消失
            popW.setAnimationStyle(R.style.PopupWindowAnimation);
        }
        // With Gravity.BOTTOM the popup sits at the bottom of the window; titleView only supplies
        // the window to attach to.
        popW.showAtLocation(titleView, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void onLongPress(MotionEvent e) {

        LogUtils.i("触发长按回调");
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                            float distanceY) {

        return false;
    }

    @Override
    public boolean onDown(MotionEvent e) {

        LogUtils.i("按下回调");
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

        LogUtils.i("按住不松回调");
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        LogUtils.i("触发抬起回调");
        return false;
    }

    /**
     * Horizontal travel in pixels that a fling must exceed to count as a left or right swipe.
     */
    int FLING_MIN_DISTANCE = 110;

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                           float velocityY) {

        // The two start and end x positions decide direction; for example, 400 to 250 is 150 >
        // 110, so a left swipe is logged, while a 60 px move logs nothing. In every case false is
        // returned.
        if (e1.getX() - e2.getX() > FLING_MIN_DISTANCE) {
            LogUtils.i("触发向左滑动");
        } else if (e2.getX() - e1.getX() > FLING_MIN_DISTANCE) {
            LogUtils.i("触发向右滑动");
        }
        return false;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        // Returning true regardless of the detector's answer keeps later move and up events coming
        // to this listener, so the detector sees the whole gesture.
        detector.onTouchEvent(event);
        return true;
    }

    public String getUserAvatarURL(String relative) {
        LogUtils.i("relative-1->" + relative);
        String path = "";
        if (!TextUtils.isEmpty(relative)) {
            // 去掉"~"并把反斜杠换成正斜杠
            path = relative.replaceAll("~", "");
            // The regex "\\\\" matches one literal backslash, and the replacement is a plain "/".
            path = path.replaceAll("\\\\", "/");
            path = path.replaceAll("\\\\", "/");
        }
        LogUtils.i("relative-2->" + path);

        String url = Api.getBASEURL(getActivity()) + path;
        LogUtils.i("url-3->" + url);
        return url;
    }

    private void initComponent(LayoutInflater inflater) {
        mListLV = mListPTRLV.getRefreshableView();

        includeTopView = inflater.inflate(R.layout.view_lucky_time_title, null);
        // Touches on the header card go to onTouch and from there to the gesture detector.
        includeTopView.setOnTouchListener(this);

        mDayBeforeTV = (RotateTextView) includeTopView.findViewById(R.id.day_before);
        mDayAfterTV = (RotateTextView) includeTopView.findViewById(R.id.day_after);
        // The two corner labels are tilted 50 and 310 degrees (310 is 50 the other way) and start
        // hidden.
        mDayBeforeTV.setDegrees(50);
        mDayAfterTV.setDegrees(310);
        mDayBeforeTV.setVisibility(View.GONE);
        mDayAfterTV.setVisibility(View.GONE);


        userIcon = (CircleImageView) includeTopView.findViewById(R.id.userIcon);

        // The avatar comes from the cached user info's U_FACE path, resolved through
        // getUserAvatarURL.
        mBitmapUtils.display(userIcon, getUserAvatarURL(mainApp.getUserInfoBean().U_FACE), MyBitmapDisplayConfig.GetAvatarBitmapDisplayConfig(getActivity()));

        todayTV = (TextView) includeTopView.findViewById(R.id.todayTV);
        weekCountTV = (TextView) includeTopView.findViewById(R.id.weekCountTV);
        restTimeTV = (TextView) includeTopView.findViewById(R.id.restTimeTV);

        // Month and day in the device's default locale, for example "03月07日".
        SimpleDateFormat dateFormat = new SimpleDateFormat("MM月dd日");

        String today = dateFormat.format(new Date());
        todayTV.setText(today);
        // After birth the week and countdown are replaced by fixed text, whatever the week
        // arguments hold.
        if (isBirthed) {
            weekCountTV.setText("产后阶段");
            restTimeTV.setText("0天");
        } else {

            // With no extra days, the "+N天" suffix is left off.
            if (tempDays == 0) {
                weekCountTV.setText("第" + weekCount + "孕周");
            } else {
                weekCountTV.setText("第" + weekCount + "孕周+" + tempDays + "天");

            }

            // 按280天孕期计算剩余天数
            if (weekCount >= 40) {
                restTimeTV.setText("0天");
            } else {
                // For example, week 30 plus 3 days gives 280 − 210 − 3 = 67 days; week 40 or later
                // is shown as 0 by the branch above.
                int rest = 280 - weekCount * 7 - tempDays;
                restTimeTV.setText(rest + "天");
            }
        }
        // Added before setAdapter below, which older ListView versions require; passing false
        // keeps the header from being a selectable or clickable item.
        mListLV.addHeaderView(includeTopView, null, false);

        // Failures while building the status views are printed and skipped, so the refresh
        // listener and adapter below are still set up.
        try {

            loading = inflater.inflate(R.layout.list_loading_with_text, null);
            loadFailed = inflater.inflate(R.layout.empty_error, null);
            loadFailedText = (TextView) loadFailed.findViewById(R.id.message);

            loadEmptyData = getActivity().getLayoutInflater().inflate(
                    R.layout.list_loading_dataempty_with_text, null);
            loadEmptyText = (TextView) loadEmptyData
                    .findViewById(R.id.loading_message_empty);
            loadEmptyText.setText("暂无幸孕时光信息，快去填写吧");
            // Tapping the empty or error view reloads from the first page, replacing the list.
            loadEmptyData.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    page = 1;
                    getLuckyTimeList(true, false);
                }
            });
            loadFailed.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    page = 1;
                    getLuckyTimeList(true, false);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        // BOTH enables pull-down refresh and pull-up paging.
        mListPTRLV.setMode(PullToRefreshBase.Mode.BOTH);
        mListPTRLV.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The current date and time, abbreviated, is shown as the release and last-updated
                // labels.
                String label = DateUtils.formatDateTime(getActivity(), System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);

                refreshView.getLoadingLayoutProxy().setPullLabel("下拉刷新...");

                refreshView.getLoadingLayoutProxy().setReleaseLabel(label);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // Pull-down starts over at page 1 and replaces the list.
                page = 1;
                getLuckyTimeList(true, false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(getActivity(), System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setPullLabel("上拉加载更多...");
                refreshView.getLoadingLayoutProxy().setReleaseLabel(label);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // The page is advanced before the request is sent, and a failed request moves it
                // back.
                page++;
                // isGetMore true makes the success handler append instead of clearing.
                getLuckyTimeList(true, true);
            }
        });

        mListPTRLV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });
        // The adapter receives this fragment as well as the shared list.
        mAdapter = new LuckyTimeMsgListAdapter(getActivity(), this, mList);
        mListLV.setAdapter(mAdapter);
        // The first page loads as soon as the view is built.
        page = 1;
        getLuckyTimeList(true, false);

    }

    /**
     * Contents are replaced only when isRefresh is true and isGetMore false; every other
     * combination appends. Callers must set page before calling, because the request reads page
     * when it is sent at the end of this method.
     */
    public void getLuckyTimeList(final boolean isRefresh, final boolean isGetMore) {
        OtherApi api = new OtherApi(getActivity(), new RequestCallBack<Object>() {

            @Override
            public void onStart() {


                super.onStart();
            }

            @Override
            public void onSuccess(ResponseInfo<Object> responseInfo) {

                LogUtils.i("getNews--->" + responseInfo.result);
                try {
                    // The refresh indicator is stopped before parsing so it ends even if parsing
                    // throws below.
                    mListPTRLV.onRefreshComplete();
                    String json = "" + responseInfo.result;
                    // The reply is trimmed and passed through removeBOM before Gson sees it.
                    json = StringUtils.removeBOM(StringUtils.removeBOM(json.trim()));
                    Gson gson = new Gson();
                    List<PregnantTimeItemBean> list = gson.fromJson(json, new TypeToken<List<PregnantTimeItemBean>>() {
                    }.getType());
                    // Gson returns null for an empty body, and in that case mList is left as it
                    // was.
                    if (list != null) {
                        for (int i = 0; i < list.size(); i++) {
                            LogUtils.i(i + "---" + list.get(i));
                        }

                        if (isRefresh) {
                            if (!isGetMore) {
                                // The list is cleared only after a reply has parsed, so a failed
                                // refresh keeps the old entries on screen.
                                mList.clear();
                                mAdapter.notifyDataSetChanged();
                                mAdapter.notifyDataSetInvalidated();
                            }
                        }
                        mList.addAll(list);
                        mAdapter.notifyDataSetChanged();
                        mAdapter.notifyDataSetInvalidated();

                    }

                } catch (Exception e) {

                    e.printStackTrace();
                    // A parse failure on a pull-up rolls page back, for example from 3 to 2, so
                    // the next pull-up asks for the same page again.
                    if (isGetMore) {
                        page--;
                    }


                }


            }

            @Override
            public void onFailure(HttpException e, String s) {

                LogUtils.i("getLuckyTimeList超时--->" + s);
                // The indicator is stopped here as well, so a timeout does not leave the list
                // spinning.
                mListPTRLV.onRefreshComplete();
                // Same rollback as a parse failure; a failed refresh keeps page at 1.
                if (isGetMore) {
                    page--;
                }


            }
        });

        // The user GUID comes from the app's cached user info; the second argument is sent as an
        // empty string and the page values as decimal strings.
        String uid = mainApp.getUserInfoBean().U_GUID;
        api.getCustomerPregnantTime("" + uid, "", page + "", PAGESIZE + "");
    }

    /**
     * pos is an index into mList; deleteAction runs only after the user confirms.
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

    public void deleteAction(final int pos) {
        // The record id is read before the request, so pos must be a valid index of mList at the
        // time of the call.
        String id = mList.get(pos).id;
        OtherApi api = new OtherApi(getActivity(), new RequestCallBack<Object>() {

            @Override
            public void onStart() {


                super.onStart();
            }

            @Override
            public void onSuccess(ResponseInfo<Object> responseInfo) {

                String json = "" + responseInfo.result;
                json = StringUtils.removeBOM(StringUtils.removeBOM(json.trim()));
                Gson gson = new Gson();
                // Only a parsed reply whose message_info equals "success" counts as deleted; a
                // null reply or any other message shows the retry toast.
                CommonResponse2 response = gson.fromJson(json, CommonResponse2.class);
                if (response != null) {
                    if ("success".equals(response.message_info)) {
                        showShortToast("删除成功");
                        // The entry is removed locally by position without fetching the list
                        // again.
                        mList.remove(pos);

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

                // On a network failure the list is left unchanged.
                showShortToast("删除超时，请重试");
            }
        });
        api.deletePregnantTimeData(id);
    }
}
