/*
 * Hosts the main screen, with a left sliding menu behind it and a content area that shows one of
 * six page fragments at a time, chosen from a tab bar. initPages fills mTitles and mPages in
 * parallel, and the tab loop in onCreate then adds one tab per title, so index i in both lists and
 * the i-th tab refer to the same page; initPages must therefore run before that loop. showPage
 * adds a page on its first visit and after that only hides and shows it, so fragments keep their
 * state between switches. showNotification posts a weekly care reminder that opens
 * HomeSubAlertActivity.
 */
package com.ralbedor.fuyou.activity;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.NotificationCompat;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.ralbedor.fuyou.R;
import com.ralbedor.fuyou.base.SlidingMenuSimpleActivityBase;
import com.ralbedor.fuyou.fragment.MainExtendServiceFragment;
import com.ralbedor.fuyou.fragment.MainHealthNewsFragment_PtrRefresh;
import com.ralbedor.fuyou.fragment.MainHomeFragment_V2;
import com.ralbedor.fuyou.fragment.MainMenuFragment;
import com.ralbedor.fuyou.fragment.MainSelfManagerFragment2;
import com.ralbedor.fuyou.fragment.MainServiceOrgFragment;
import com.ralbedor.fuyou.fragment.dataModelResult.DataModelResultActivityFragmentForMainActivity;
import com.ralbedor.fuyou.test.HealthDetailBean;
import com.ralbedor.fuyou.test.TestMomyHealthDetailData;

import java.util.ArrayList;
import java.util.List;

/**
 * 主界面：左侧滑出菜单，内容区（R.id.container）一次显示一个主页面，由底部标签栏切换。
 * 切换时页面只隐藏不销毁，各页面注册的广播一直有效（退出登录时由首页的广播关闭主界面）。
 */
public class MainActivity extends SlidingMenuSimpleActivityBase {

    /**
     * Parallel to mPages: index i in both lists is the same page, and the title also serves as
     * that fragment's tag.
     */
    private final List<String> mTitles = new ArrayList<String>();
    private final List<Fragment> mPages = new ArrayList<Fragment>();
    private LinearLayout mTabBar;
    /**
     * -1 means no page has been shown yet, which makes the first showPage skip the hide step.
     */
    private int mCurrentPage = -1;
    /**
     * Fixed notification id, so a new weekly reminder replaces the previous one instead of
     * stacking beside it.
     */
    private static final int NOTIFICATION_WEEK = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Sets the view placed behind the content for the sliding menu; the menu fragment is put
        // into it later, in onPostCreate.
        setBehindContentView(R.layout.menu_frame);
        initSlidingMenu();
        initPages();

        mTabBar = (LinearLayout) findViewById(R.id.main_tabs);
        for (int i = 0; i < mTitles.size(); i++) {
            addTab(i);
        }
        // Index 0 is the home page, so the screen opens on it and its tab is selected.
        showPage(0);
    }

    /**
     * 侧滑菜单在 super.onPostCreate 中才接入窗口，此后菜单容器 menu_frame 才找得到
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        getSupportFragmentManager().beginTransaction().replace(R.id.menu_frame, new MainMenuFragment()).commit();
    }

    private void initSlidingMenu() {
        SlidingMenu sm = getSlidingMenu();
        sm.setMode(SlidingMenu.LEFT);
        // TOUCHMODE_MARGIN opens the menu only by dragging from the screen edge, leaving swipes
        // elsewhere to the content.
        sm.setTouchModeAbove(SlidingMenu.TOUCHMODE_MARGIN);
        sm.setBehindOffsetRes(R.dimen.slidingmenu_offset);
        sm.setFadeDegree(0.35f);
        setSlidingActionBarEnabled(false);
    }

    /**
     * 主页面依次加入，第一个为首页
     */
    private void initPages() {
        addPage("首页", new MainHomeFragment_V2());
        addPage("自我管理", new MainSelfManagerFragment2());
        addPage("服务机构", new MainServiceOrgFragment());
        addPage("健康资讯", new MainHealthNewsFragment_PtrRefresh());
        addPage("延伸服务", new MainExtendServiceFragment());
        addPage("监测数据", new DataModelResultActivityFragmentForMainActivity());
    }

    private void addPage(String title, Fragment page) {
        mTitles.add(title);
        mPages.add(page);
    }

    private void addTab(final int position) {
        // Inflated with attachToRoot false so it gets layout params for mTabBar but is only added
        // by the explicit addView below.
        TextView tab = (TextView) getLayoutInflater().inflate(R.layout.item_main_tab, mTabBar, false);
        tab.setText(mTitles.get(position));
        tab.setGravity(Gravity.CENTER);
        // position is captured per tab, so tab i always opens page i.
        tab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPage(position);
            }
        });
        mTabBar.addView(tab);
    }

    /**
     * 显示第 position 个主页面，第一次显示时才加入
     */
    public void showPage(int position) {
        // Tapping the tab that is already shown does nothing.
        if (position == mCurrentPage) {
            return;
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (mCurrentPage >= 0) {
            // The old page is hidden, not removed, so its view and state survive.
            ft.hide(mPages.get(mCurrentPage));
        }
        Fragment page = mPages.get(position);
        // isAdded tells a first visit from a return: a new page is added under its title tag, and
        // a page seen before is only shown again.
        if (page.isAdded()) {
            ft.show(page);
        } else {
            ft.add(R.id.container, page, mTitles.get(position));
        }
        // commitAllowingStateLoss lets a switch run even after onSaveInstanceState without
        // throwing, at the cost that the change may be lost if the activity is restored.
        ft.commitAllowingStateLoss();
        // Exactly one tab ends up selected; for example, showPage(2) selects the third tab and
        // deselects the rest, which holds only because tabs were added in page order.
        for (int i = 0; i < mTabBar.getChildCount(); i++) {
            mTabBar.getChildAt(i).setSelected(i == position);
        }
        // Recorded after the commit, so the next call knows which page to hide.
        mCurrentPage = position;
    }

    /**
     * 打开或关闭侧滑菜单
     */
    public void toggleMenu() {
        getSlidingMenu().toggle();
    }

    /**
     * 通知栏显示本孕周的关爱提醒（第week周）；系统设置中关闭通知时不显示
     */
    public void showNotification(int week) {
        List<HealthDetailBean> weeks = TestMomyHealthDetailData.genMomInfo();
        // Shows nothing when the app's stored notification setting is off or the week is out of
        // range; with N entries, week 0 or week N+1 is ignored.
        if (!mainApp.getIsShowNotification() || week < 1 || week > weeks.size()) {
            return;
        }
        // Weeks count from 1 while the list counts from 0, so week 1 reads entry 0.
        HealthDetailBean info = weeks.get(week - 1);
        // Request code 0 with FLAG_UPDATE_CURRENT makes every reminder reuse one PendingIntent
        // whose weekCount extra is replaced by the latest week.
        Intent intent = new Intent(this, HomeSubAlertActivity.class).putExtra("weekCount", week);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.drawable.dot_focused_pink)
                .setContentTitle(info.pregnantWeek)
                .setContentText(info.content)
                .setContentIntent(PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT))
                .setAutoCancel(true);
        ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).notify(NOTIFICATION_WEEK, builder.build());
    }
}
