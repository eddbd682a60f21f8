/*
 * Builds a row of equal-width text tabs from a ViewPager's adapter and keeps tabs and pager in
 * step both ways. setViewPager fills the row and registers a page listener. A tab click calls
 * setCurrentItem, and the page change comes back through selectTab, which marks the selected
 * child, scrolls it toward the centre and asks for a redraw. onDraw reads mCurrentPosition, which
 * selectTab writes, to place the indicator bar under that tab.
 */
package com.ralbedor.fuyou.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralbedor.fuyou.R;

/**
 * ViewPager 的标签栏：每页一个标签，标题取自适配器的 getPageTitle，点击标签切换到该页，
 * 当前页的标签高亮并在下方画指示线。
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

    /**
     * The scroll view's only child; tabs are added in page order, so child index equals page
     * position.
     */
    private final LinearLayout mTabsContainer;
    private final Paint mIndicatorPaint = new Paint();
    /**
     * 3 dp in pixels: at density 2.0 this is 6, and the cast drops any fraction.
     */
    private final int mIndicatorHeight;
    /**
     * Null until setViewPager; tab clicks rely on it.
     */
    private ViewPager mPager;
    private int mCurrentPosition;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Stretches the container to at least the view's width, so the weighted tabs fill the
        // whole row.
        setFillViewport(true);
        // A ViewGroup skips onDraw by default; the indicator is only drawn with this flag cleared.
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        mTabsContainer = new LinearLayout(context);
        mTabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(mTabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mIndicatorPaint.setColor(getResources().getColor(R.color.pink));
        mIndicatorHeight = (int) (3 * getResources().getDisplayMetrics().density);
    }

    public void setViewPager(ViewPager pager) {
        mPager = pager;
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        // Clearing first makes a repeated call rebuild the tabs instead of appending to them.
        mTabsContainer.removeAllViews();
        // The pager must already have its adapter; an adapter with zero pages leaves the row
        // empty.
        PagerAdapter adapter = pager.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            addTab(i, adapter.getPageTitle(i));
        }
        // Highlights the page already showing, so the first state matches the pager before any
        // page change.
        selectTab(pager.getCurrentItem());
    }

    private void addTab(final int position, CharSequence title) {
        TextView tab = new TextView(getContext());
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        tab.setSingleLine();
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        tab.setPadding(padding, 0, padding, 0);
        // A colour state list, so the text colour follows the selected flag set in selectTab.
        tab.setTextColor(getResources().getColorStateList(R.color.main_tab_text));
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is captured per tab, so each click goes to its own page.
                mPager.setCurrentItem(position);
            }
        });
        // Zero width with weight 1 splits the row evenly: four tabs in a 1080-pixel row get 270
        // pixels each.
        mTabsContainer.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
    }

    private void selectTab(int position) {
        // Stored before invalidate so the next onDraw puts the bar under the new tab.
        mCurrentPosition = position;
        for (int i = 0; i < mTabsContainer.getChildCount(); i++) {
            mTabsContainer.getChildAt(i).setSelected(i == position);
        }
        // 选中的标签滚到中间，使其不在屏幕外
        View tab = mTabsContainer.getChildAt(position);
        // No child exists at that position when the row is empty or the position is out of range;
        // then nothing scrolls.
        if (tab != null) {
            // Example: a tab at left 600 and 200 wide in a 400-wide strip scrolls to 600 - (400 -
            // 200) / 2 = 500, placing the tab's centre in the middle of the strip.
            smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Tab edges are in the container's coordinates, which span the whole scrollable content,
        // so the bar scrolls along with its tab.
        View tab = mTabsContainer.getChildAt(mCurrentPosition);
        if (tab != null) {
            // The bar covers the tab's full width and the bottom mIndicatorHeight pixels of this
            // view.
            canvas.drawRect(tab.getLeft(), getHeight() - mIndicatorHeight, tab.getRight(), getHeight(), mIndicatorPaint);
        }
    }
}
