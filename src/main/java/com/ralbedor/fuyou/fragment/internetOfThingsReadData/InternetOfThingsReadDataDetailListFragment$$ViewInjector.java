/*
 * Binds the fragment's title, unit and pull-to-refresh list views by id from a source view, and
 * routes back-button clicks to onBackClick; reset clears the bound fields again.
 */
package com.ralbedor.fuyou.fragment.internetOfThingsReadData;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralbedor.fuyou.R;

public class InternetOfThingsReadDataDetailListFragment$$ViewInjector {
  /**
   * Each lookup passes a description of its target for the error raised when the id is missing,
   * and each cast assumes the layout's widget has that type.
   */
  public static void inject(ButterKnife.Finder finder, final InternetOfThingsReadDataDetailListFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.actionbar_title, "field 'actionbarTitle'");
    target.actionbarTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.unit, "field 'unit'");
    target.unit = (TextView) view;
    view = finder.findRequiredView(source, R.id.datamodel_list, "field 'mListPTRLV'");
    target.mListPTRLV = (PullToRefreshListView) view;
    view = finder.findRequiredView(source, R.id.actionbar_back, "method 'onBackClick'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onBackClick();
        }
      });
  }

  /**
   * Only the three fields are cleared; the back button's click listener stays on its view.
   */
  public static void reset(InternetOfThingsReadDataDetailListFragment target) {
    target.actionbarTitle = null;
    target.unit = null;
    target.mListPTRLV = null;
  }
}
