/*
 * Replacement for ConvenientBanner (com.bigkoo.convenientbanner, not served by any registry): a
 * ViewPager whose pages are made by the caller's holders, one per item, with a row of indicator
 * images over its bottom edge that follows the page shown.
 */
package com.bigkoo.convenientbanner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class ConvenientBanner<T> extends FrameLayout {

    /** Page transitions; the default one is the ViewPager's own slide. */
    public enum Transformer {
        DefaultTransformer
    }

    /** Makes the view of one page and shows an item in it. */
    public interface Holder<T> {
        View createView(Context context);

        void UpdateUI(Context context, int position, T data);
    }

    private final ViewPager mViewPager;
    private final LinearLayout mIndicatorLayout;
    private final List<ImageView> mIndicators = new ArrayList<ImageView>();
    private int[] mIndicatorRes;
    private List<T> mDatas = new ArrayList<T>();
    private CBViewHolderCreator<? extends Holder<T>> mCreator;

    public ConvenientBanner(Context context) {
        this(context, null);
    }

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mIndicatorLayout = new LinearLayout(context);
        addView(mIndicatorLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndicator(position);
            }
        });
    }

    public ConvenientBanner<T> setPages(CBViewHolderCreator<? extends Holder<T>> creator, List<T> datas) {
        mCreator = creator;
        mDatas = datas;
        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mDatas.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                Holder<T> holder = mCreator.createHolder();
                View view = holder.createView(getContext());
                holder.UpdateUI(getContext(), position, mDatas.get(position));
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        return this;
    }

    /** One image per page: res[0] for the other pages, res[1] for the page shown. */
    public ConvenientBanner<T> setPageIndicator(int[] res) {
        mIndicatorRes = res;
        mIndicatorLayout.removeAllViews();
        mIndicators.clear();
        for (int i = 0; i < mDatas.size(); i++) {
            ImageView dot = new ImageView(getContext());
            dot.setPadding(5, 0, 5, 0);
            mIndicators.add(dot);
            mIndicatorLayout.addView(dot);
        }
        showIndicator(mViewPager.getCurrentItem());
        return this;
    }

    public ConvenientBanner<T> setPageTransformer(Transformer transformer) {
        // DefaultTransformer: the ViewPager's own slide, nothing to set
        return this;
    }

    private void showIndicator(int position) {
        if (mIndicatorRes == null) {
            return;
        }
        for (int i = 0; i < mIndicators.size(); i++) {
            mIndicators.get(i).setImageResource(mIndicatorRes[i == position ? 1 : 0]);
        }
    }
}
