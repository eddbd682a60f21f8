/*
 * Base activity that casts the Application to MyApplication in onCreate and offers a short toast,
 * an activity launch with a left-push transition, and hiding of the soft keyboard. mainApp stays
 * null until super.onCreate has run, so subclasses must call it before using the field.
 */
package com.ralbedor.fuyou.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.ralbedor.fuyou.MyApplication;
import com.ralbedor.fuyou.R;

/**
 * Base for the activities without a sliding behind-view (splash, login), holding the shared
 * toast, navigation and keyboard helpers.
 */
public abstract class FragmentActivityBase extends FragmentActivity {

    //全局Application
    public MyApplication mainApp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If getApplication() is not a MyApplication, this cast throws ClassCastException.
        mainApp = (MyApplication) getApplication();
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
        // Must run right after startActivity so that this animation replaces the default
        // transition.
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    public void hideKeyboard() {
        // peekDecorView returns null while the window has no decor view, for example before
        // setContentView, and then nothing is hidden.
        View view = getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
