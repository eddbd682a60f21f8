/*
 * Binds the fragment's views. inject looks up each required view by resource id in the source and
 * stores it in the matching field of the target, and wires the detail button so a click calls the
 * target's onDetailClick. reset sets those fields back to null so the fragment keeps no views
 * after they are torn down.
 */
package com.ralbedor.fuyou.fragment.dataModelResult;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralbedor.fuyou.R;

import lecho.lib.hellocharts.view.ColumnChartView;
import lecho.lib.hellocharts.view.LineChartView;

public class DataModelResultActivityFragment_GWPF$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ralbedor.fuyou.fragment.dataModelResult.DataModelResultActivityFragment_GWPF target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from the source, and the quoted text names the
    // field in that failure message.
    view = finder.findRequiredView(source, R.id.line_chart, "field 'lineChart'");
    target.lineChart = (LineChartView) view;
    view = finder.findRequiredView(source, R.id.last_value, "field 'lastValue'");
    target.lastValue = (TextView) view;
    view = finder.findRequiredView(source, R.id.history_data, "field 'historyData'");
    target.historyData = (TextView) view;
    view = finder.findRequiredView(source, R.id.last_date, "field 'lastDate'");
    target.lastDate = (TextView) view;
    view = finder.findRequiredView(source, R.id.column_chart, "field 'columnChart'");
    target.columnChart = (ColumnChartView) view;
    view = finder.findRequiredView(source, R.id.swipe_container, "field 'swipeContainer'");
    target.swipeContainer = (SwipeRefreshLayout) view;
    // The button is not stored in a field; only its click listener is set, and that listener
    // forwards every click to onDetailClick.
    view = finder.findRequiredView(source, R.id.viewDetailBtn, "method 'onDetailClick'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onDetailClick();
        }
      });
  }
  public static void reset(com.ralbedor.fuyou.fragment.dataModelResult.DataModelResultActivityFragment_GWPF target) {
    target.lineChart = null;
    target.lastValue = null;
    target.historyData = null;
    target.lastDate = null;
    target.columnChart = null;
    target.swipeContainer = null;
  }
}
