/*
 * Fills the fragment's fields for DataModelResultActivityFragment: inject looks up each required
 * view in source by id, casts it into the matching field, and makes the back button call
 * onBackClick. reset nulls those same fields when the fragment's view is torn down.
 */
package com.ralbedor.fuyou.fragment.dataModelResult;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralbedor.fuyou.R;

public class DataModelResultActivityFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final DataModelResultActivityFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.actionbar_title, "field 'actionbarTitle'");
    target.actionbarTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.unit, "field 'unit'");
    target.unit = (TextView) view;
    view = finder.findRequiredView(source, R.id.datamodel_list, "field 'mListPTRLV'");
    target.mListPTRLV = (PullToRefreshListView) view;
    // The back button gets a click listener but is stored in no field, so reset has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.actionbar_back, "method 'onBackClick'");
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(
          View p0
      ) {
        target.onBackClick();
      }
    });
  }

  public static void reset(DataModelResultActivityFragment target) {
    target.actionbarTitle = null;
    target.unit = null;
    target.mListPTRLV = null;
  }
}
