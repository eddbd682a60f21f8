/*
 * Binds the SDJ fragment to its inflated layout. inject fills five view fields and sends clicks on
 * the detail button to onDetailClick, and reset nulls those fields when the fragment's view is
 * destroyed.
 */
package com.ralbedor.fuyou.fragment.dataModelResult;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralbedor.fuyou.R;

import lecho.lib.hellocharts.view.LineChartView;

/**
 * Injector for com.ralbedor.fuyou.fragment.dataModelResult.DataModelResultActivityFragment_SDJ
 */
public class DataModelResultActivityFragment_SDJ$$ViewInjector {
  /**
   * findRequiredView fails with the quoted description when an id is absent, so the fragment's
   * layout must contain each of these ids.
   */
  public static void inject(ButterKnife.Finder finder, final com.ralbedor.fuyou.fragment.dataModelResult.DataModelResultActivityFragment_SDJ target, Object source) {
    View view;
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
    // The detail button is looked up only to attach a listener that calls back into the fragment.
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

  /**
   * Nulls just the five fields; the button's listener is left on the discarded view.
   */
  public static void reset(com.ralbedor.fuyou.fragment.dataModelResult.DataModelResultActivityFragment_SDJ target) {
    target.lineChart = null;
    target.lastValue = null;
    target.historyData = null;
    target.lastDate = null;
    target.swipeContainer = null;
  }
}
