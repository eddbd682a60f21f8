/*
 * A ViewPager that can be locked with setLocked: while locked, both touch hooks turn down every
 * event, so page changes come only from code such as setCurrentItem.
 */
package com.ralbedor.fuyou.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager 可锁定：锁定后不能左右滑动翻页，只能由代码切换。
 * 与可缩放的图片控件同用时，多指触摸偶尔抛出的 IllegalArgumentException 被忽略。
 */
public class HackyViewPager extends ViewPager {

    /**
     * Starts false, so a new pager swipes normally until setLocked(true) is called.
     */
    private boolean isLocked;

    public HackyViewPager(Context context) {
        super(context);
    }

    public HackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLocked(boolean isLocked) {
        this.isLocked = isLocked;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false leaves the gesture with the child views, so the pager never starts a
        // drag.
        if (isLocked) {
            return false;
        }
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The && short-circuits, so while locked the parent's handler is never called and builds
        // up no drag or fling state.
        return !isLocked && super.onTouchEvent(ev);
    }
}
