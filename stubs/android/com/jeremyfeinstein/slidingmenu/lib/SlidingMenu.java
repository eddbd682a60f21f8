/*
 * Replacement for the SlidingMenu library's view (not served by any registry): a content view
 * above a menu view behind it. Opening slides the content aside to show the menu; a drag, within
 * the touch mode's area, slides it too, and a tap on the content of an open menu closes it.
 */
package com.jeremyfeinstein.slidingmenu.lib;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SlidingMenu extends FrameLayout {

    public static final int SLIDING_WINDOW = 0;
    public static final int SLIDING_CONTENT = 1;
    public static final int TOUCHMODE_MARGIN = 0;
    public static final int TOUCHMODE_FULLSCREEN = 1;
    public static final int LEFT = 0;

    public interface OnOpenListener {
        void onOpen();
    }

    public interface OnOpenedListener {
        void onOpened();
    }

    private final FrameLayout mBehind;
    private final View mFade;
    private final FrameLayout mAbove;
    private final int mTouchSlop;
    private final int mMarginThreshold;

    private int mTouchModeAbove = TOUCHMODE_MARGIN;
    private int mBehindOffset;
    private float mFadeDegree;
    private boolean mSlidingEnabled = true;
    private OnOpenListener mOpenListener;
    private OnOpenedListener mOpenedListener;

    /** How far the content is slid aside, from 0 (closed) to the menu's width (open). */
    private float mOffset;
    private boolean mMenuShowing;
    private ValueAnimator mAnimator;
    private float mDownX, mDownY, mDownOffset;
    private boolean mDragging;

    public SlidingMenu(Context context) {
        super(context);
        mBehind = new FrameLayout(context);
        mFade = new View(context);
        mFade.setBackgroundColor(Color.BLACK);
        mAbove = new FrameLayout(context);
        addView(mBehind, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(mFade, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(mAbove, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mMarginThreshold = (int) (48 * getResources().getDisplayMetrics().density);
        setOffset(0);
    }

    /**
     * Puts this view between the activity and its content: the content view (SLIDING_CONTENT), or
     * the whole window below the status bar with any action bar (SLIDING_WINDOW), slides above the
     * menu.
     */
    public void attachToActivity(Activity activity, int slideStyle) {
        // Unlike the SlidingMenu library, which throws when this view already has a parent, this
        // makes no such check and moves the parent's first child under this view whatever its
        // state.
        ViewGroup parent = slideStyle == SLIDING_WINDOW ? (ViewGroup) activity.getWindow().getDecorView()
                : (ViewGroup) activity.findViewById(android.R.id.content);
        View content = parent.getChildAt(0);
        parent.removeView(content);
        parent.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setContent(content);
    }

    public void setContent(View view) {
        mAbove.removeAllViews();
        mAbove.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (view.getBackground() == null && mAbove.getBackground() == null) {
            mAbove.setBackgroundColor(Color.WHITE);
        }
    }

    public void setMenu(View view) {
        mBehind.removeAllViews();
        mBehind.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** The menu is always on the left, the one mode callers use. */
    public void setMode(int mode) {
    }

    /**
     * Any value is stored here, and every value other than TOUCHMODE_FULLSCREEN acts as
     * TOUCHMODE_MARGIN; the library throws for a value outside its three touch modes, and its
     * TOUCHMODE_NONE, which stops dragging, has no counterpart here.
     */
    public void setTouchModeAbove(int touchMode) {
        mTouchModeAbove = touchMode;
    }

    /**
     * Any degree is taken here, while the library throws for one outside 0 to 1.
     */
    public void setFadeDegree(float degree) {
        mFadeDegree = degree;
        setOffset(mOffset);
    }

    public void setBehindOffsetRes(int resId) {
        mBehindOffset = getResources().getDimensionPixelSize(resId);
        requestLayout();
    }

    public void setSlidingEnabled(boolean enabled) {
        mSlidingEnabled = enabled;
    }

    public void setOnOpenListener(OnOpenListener listener) {
        mOpenListener = listener;
    }

    public void setOnOpenedListener(OnOpenedListener listener) {
        mOpenedListener = listener;
    }

    public boolean isMenuShowing() {
        return mMenuShowing;
    }

    /**
     * There is one menu, on the left, and no second one.
     */
    public boolean isSecondaryMenuShowing() {
        return false;
    }

    public void toggle() {
        if (mMenuShowing) {
            showContent();
        } else {
            showMenu();
        }
    }

    public void showMenu() {
        if (mOpenListener != null && !mMenuShowing) {
            mOpenListener.onOpen();
        }
        mMenuShowing = true;
        animateTo(menuWidth());
    }

    public void showContent() {
        mMenuShowing = false;
        animateTo(0);
    }

    private int menuWidth() {
        int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
        return Math.max(0, width - mBehindOffset);
    }

    private void animateTo(final float target) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mAnimator = ValueAnimator.ofFloat(mOffset, target);
        mAnimator.setDuration(250);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setOffset((Float) animation.getAnimatedValue());
            }
        });
        mAnimator.addListener(new AnimatorListenerAdapter() {
            private boolean mCancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                mCancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (mCancelled) {
                    return;
                }
                setOffset(target);
                if (target > 0 && mOpenedListener != null) {
                    mOpenedListener.onOpened();
                }
            }
        });
        mAnimator.start();
    }

    private void setOffset(float offset) {
        mOffset = offset;
        mAbove.setTranslationX(offset);
        mBehind.setVisibility(offset > 0 ? VISIBLE : INVISIBLE);
        float open = menuWidth() == 0 ? 0 : offset / menuWidth();
        mFade.setAlpha(offset > 0 ? mFadeDegree * (1 - open) : 0);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        LayoutParams lp = (LayoutParams) mBehind.getLayoutParams();
        int width = Math.max(0, right - left - mBehindOffset);
        if (lp.width != width) {
            lp.width = width;
            mBehind.setLayoutParams(lp);
            mFade.setLayoutParams(new LayoutParams(lp));
        }
        super.onLayout(changed, left, top, right, bottom);
        if (mMenuShowing && mAnimator != null && !mAnimator.isRunning()) {
            setOffset(menuWidth());
        }
    }

    private boolean onContent(float x) {
        return x > mOffset;
    }

    private boolean canStartDrag(float x) {
        if (!mSlidingEnabled) {
            return false;
        }
        if (mMenuShowing) {
            return onContent(x);
        }
        return mTouchModeAbove == TOUCHMODE_FULLSCREEN || x < mMarginThreshold;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mDownOffset = mOffset;
                mDragging = false;
                // While the menu shows, the content takes no touches: a tap on it closes the menu.
                return mMenuShowing && onContent(ev.getX());
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - mDownX;
                if (canStartDrag(mDownX) && Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(ev.getY() - mDownY)) {
                    mDragging = true;
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return mMenuShowing && onContent(ev.getX());
            case MotionEvent.ACTION_MOVE:
                if (!mDragging && canStartDrag(mDownX) && Math.abs(ev.getX() - mDownX) > mTouchSlop) {
                    mDragging = true;
                }
                if (mDragging) {
                    if (mAnimator != null) {
                        mAnimator.cancel();
                    }
                    setOffset(Math.max(0, Math.min(menuWidth(), mDownOffset + ev.getX() - mDownX)));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    if (mOffset > menuWidth() / 2f) {
                        showMenu();
                    } else {
                        showContent();
                    }
                } else if (mMenuShowing) {
                    showContent();
                }
                return true;
            default:
                return true;
        }
    }
}
