package com.ralbedor.fuyou.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.ralbedor.fuyou.R;
import com.ralbedor.fuyou.base.SlidingMenuSimpleActivityBase;
import com.ralbedor.fuyou.constant.Constant;
import com.ralbedor.fuyou.fragment.MainMenuFragment;
import com.ralbedor.fuyou.fragment.MainExtendServiceFragment;
import com.ralbedor.fuyou.fragment.MainServiceOrgFragment;
import com.ralbedor.fuyou.fragment.dataModelResult.DataModelResultActivityFragmentForMainActivity;
import com.ralbedor.fuyou.fragment.MainSelfManagerFragment2;
import com.ralbedor.fuyou.fragment.MainHealthNewsFragment_PtrRefresh;

import java.util.ArrayList;
import java.util.List;

/**
 * 主界面：左侧滑出菜单，内容区（R.id.container）一次显示一个主页面，由底部标签栏切换。
 * 切换时页面只隐藏不销毁，各页面注册的广播一直有效。
 */
public class MainActivity extends SlidingMenuSimpleActivityBase {

    private final List<String> mTitles = new ArrayList<String>();
    private final List<Fragment> mPages = new ArrayList<Fragment>();
    private LinearLayout mTabBar;
    private int mCurrentPage = -1;

    /**
     * 个人中心退出登录时关闭主界面
     */
    private final BroadcastReceiver mFinishReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setBehindContentView(R.layout.menu_frame);
        initSlidingMenu();
        initPages();

        mTabBar = (LinearLayout) findViewById(R.id.main_tabs);
        for (int i = 0; i < mTitles.size(); i++) {
            addTab(i);
        }
        if (!mPages.isEmpty()) {
            showPage(0);
        }
        registerReceiver(mFinishReceiver, new IntentFilter(Constant.INTENT_ACTION.FINISH_MAIN_ACTIVITY));
    }

    /**
     * 侧滑菜单在 super.onPostCreate 中才接入窗口，此后菜单容器 menu_frame 才找得到
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        getSupportFragmentManager().beginTransaction().replace(R.id.menu_frame, new MainMenuFragment()).commit();
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(mFinishReceiver);
        super.onDestroy();
    }

    private void initSlidingMenu() {
        SlidingMenu sm = getSlidingMenu();
        sm.setMode(SlidingMenu.LEFT);
        sm.setTouchModeAbove(SlidingMenu.TOUCHMODE_MARGIN);
        sm.setBehindOffsetRes(R.dimen.slidingmenu_offset);
        sm.setFadeDegree(0.35f);
        setSlidingActionBarEnabled(false);
    }

    /**
     * 主页面依次加入，第一个为首页
     */
    private void initPages() {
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
        TextView tab = (TextView) getLayoutInflater().inflate(R.layout.item_main_tab, mTabBar, false);
        tab.setText(mTitles.get(position));
        tab.setGravity(Gravity.CENTER);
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
        if (position == mCurrentPage) {
            return;
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (mCurrentPage >= 0) {
            ft.hide(mPages.get(mCurrentPage));
        }
        Fragment page = mPages.get(position);
        if (page.isAdded()) {
            ft.show(page);
        } else {
            ft.add(R.id.container, page, mTitles.get(position));
        }
        ft.commitAllowingStateLoss();
        for (int i = 0; i < mTabBar.getChildCount(); i++) {
            mTabBar.getChildAt(i).setSelected(i == position);
        }
        mCurrentPage = position;
    }

    /**
     * 打开或关闭侧滑菜单
     */
    public void toggleMenu() {
        getSlidingMenu().toggle();
    }
}
