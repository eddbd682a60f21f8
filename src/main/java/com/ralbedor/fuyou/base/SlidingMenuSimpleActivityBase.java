package com.ralbedor.fuyou.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.widget.Toast;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.ralbedor.fuyou.MyApplication;
import com.ralbedor.fuyou.R;

/**
 * Base for the activities with a SlidingMenu: the behind view is set in onCreate, and the menu
 * takes the activity's content (with the action bar when sliding it is enabled) once onCreate is
 * done.
 */
public class SlidingMenuSimpleActivityBase extends AppCompatActivity {

    //全局Application
    public MyApplication mainApp;

    private SlidingMenu mSlidingMenu;
    private boolean mSlidingActionBarEnabled = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mainApp = (MyApplication) getApplication();
        mSlidingMenu = new SlidingMenu(this);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        mSlidingMenu.attachToActivity(this, mSlidingActionBarEnabled ? SlidingMenu.SLIDING_WINDOW : SlidingMenu.SLIDING_CONTENT);
    }

    public SlidingMenu getSlidingMenu() {
        return mSlidingMenu;
    }

    public void setBehindContentView(int layoutResID) {
        mSlidingMenu.setMenu(getLayoutInflater().inflate(layoutResID, null));
    }

    public void setSlidingActionBarEnabled(boolean enabled) {
        mSlidingActionBarEnabled = enabled;
    }

    /**
     * Back closes an open menu first.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && mSlidingMenu.isMenuShowing()) {
            mSlidingMenu.showContent();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * 显示短时间的吐司
     */
    protected void showShortToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * 用于打开Activity
     */
    protected void startActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }
}
