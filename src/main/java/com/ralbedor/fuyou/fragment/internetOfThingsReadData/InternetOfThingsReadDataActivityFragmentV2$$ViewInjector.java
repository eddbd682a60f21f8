/*
 * Binds the fragment's views from a layout source and wires their clicks. inject looks up nine ids
 * into fields of the target fragment. It routes taps on previous_page and next_page to
 * target.onClick with the tapped view, and taps on viewDetailBtn to target.onDetailClick. reset
 * nulls those fields again, so inject must run before any field is read, and reset only after the
 * fragment stops using them.
 */
package com.ralbedor.fuyou.fragment.internetOfThingsReadData;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralbedor.fuyou.R;

import lecho.lib.hellocharts.view.LineChartView;

public class InternetOfThingsReadDataActivityFragmentV2$$ViewInjector {

    public static void inject(ButterKnife.Finder finder, final InternetOfThingsReadDataActivityFragmentV2 target, Object source) {
        View view;
        // findRequiredView fails when the id is not found in source; the quoted text names the
        // field or method that needed the view and is used in the error message.
        view = finder.findRequiredView(source, R.id.line_chart, "field 'lineChart'");
        target.lineChart = (LineChartView) view;
        view = finder.findRequiredView(source, R.id.last_value, "field 'lastValue'");
        target.lastValue = (TextView) view;
        view = finder.findRequiredView(source, R.id.history_data, "field 'historyData'");
        target.historyData = (TextView) view;
        view = finder.findRequiredView(source, R.id.last_date, "field 'lastDate'");
        target.lastDate = (TextView) view;
        view = finder.findRequiredView(source, R.id.swipe_container, "field 'swipeContainer'");
        target.swipeContainer = (SwipeRefreshLayout) view;
        view = finder.findRequiredView(source, R.id.sbp_icon, "field 'sbpIcon'");
        target.sbpIcon = (ImageView) view;
        view = finder.findRequiredView(source, R.id.previous_page, "field 'previousPage' and method 'onClick'");
        target.previousPage = (TextView) view;
        // Both paging buttons share the fragment's single onClick, which tells them apart by view
        // id.
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.cur_page, "field 'curPage'");
        target.curPage = (TextView) view;
        view = finder.findRequiredView(source, R.id.next_page, "field 'nextPage' and method 'onClick'");
        target.nextPage = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        // viewDetailBtn is looked up only to attach a listener; no field keeps it, so reset has
        // nothing to clear for it.
        view = finder.findRequiredView(source, R.id.viewDetailBtn, "method 'onDetailClick'");
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View p0
                    ) {
                        target.onDetailClick();
                    }
                });
    }

    /**
     * Clears the nine fields only; the listeners set in inject stay on the views.
     */
    public static void reset(InternetOfThingsReadDataActivityFragmentV2 target) {
        target.lineChart = null;
        target.lastValue = null;
        target.historyData = null;
        target.lastDate = null;
        target.swipeContainer = null;
        target.sbpIcon = null;
        target.previousPage = null;
        target.curPage = null;
        target.nextPage = null;
    }
}
