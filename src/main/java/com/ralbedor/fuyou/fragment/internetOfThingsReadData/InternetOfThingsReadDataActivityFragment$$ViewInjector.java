/*
 * Binds five view fields of InternetOfThingsReadDataActivityFragment: the chart, three text views
 * and the swipe container. It also forwards clicks on viewDetailBtn to onDetailClick. inject must
 * run before the fragment touches these fields, and reset sets all five back to null.
 */
package com.ralbedor.fuyou.fragment.internetOfThingsReadData;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralbedor.fuyou.R;

import lecho.lib.hellocharts.view.LineChartView;

public class InternetOfThingsReadDataActivityFragment$$ViewInjector {

    public static void reset(InternetOfThingsReadDataActivityFragment target) {
        target.lineChart = null;
        target.lastValue = null;
        target.historyData = null;
        target.lastDate = null;
        target.swipeContainer = null;
    }

    public static void inject(ButterKnife.Finder finder, final InternetOfThingsReadDataActivityFragment target, Object source) {
        // Each lookup fails with its description text if the id is missing from the layout, so
        // every id here must be present.
        target.lineChart = (LineChartView) finder.findRequiredView(source, R.id.line_chart, "field 'lineChart'");
        target.lastValue = (TextView) finder.findRequiredView(source, R.id.last_value, "field 'lastValue'");
        target.historyData = (TextView) finder.findRequiredView(source, R.id.history_data, "field 'historyData'");
        target.lastDate = (TextView) finder.findRequiredView(source, R.id.last_date, "field 'lastDate'");
        target.swipeContainer = (SwipeRefreshLayout) finder.findRequiredView(source, R.id.swipe_container, "field 'swipeContainer'");
        // The clicked view is ignored; the listener only calls onDetailClick on the fragment
        // captured as target.
        finder.findRequiredView(source, R.id.viewDetailBtn, "method 'onDetailClick'").setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            View view) {
                        target.onDetailClick();
                    }
                });
    }
}
