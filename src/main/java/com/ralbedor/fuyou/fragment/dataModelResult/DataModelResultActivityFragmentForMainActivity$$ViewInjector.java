/*
 * Binds the fragment's views. inject finds the required tabs and viewPager views in source, casts
 * them into the fragment's fields, and wires the open-menu button's click to onOpenMenuClick.
 * reset nulls the two fields again.
 */
package com.ralbedor.fuyou.fragment.dataModelResult;

import android.view.View;

import butterknife.ButterKnife;

import com.ralbedor.fuyou.R;
import com.ralbedor.fuyou.widget.HackyViewPager;
import com.ralbedor.fuyou.widget.PagerSlidingTabStrip;

public class DataModelResultActivityFragmentForMainActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ralbedor.fuyou.fragment.dataModelResult.DataModelResultActivityFragmentForMainActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tabs, "field 'tabs'");
    target.tabs = (PagerSlidingTabStrip) view;
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = (HackyViewPager) view;
    view = finder.findRequiredView(source, R.id.actionbar_openmenu, "method 'onOpenMenuClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onOpenMenuClick();
        }
      });
  }

  /**
   * Only the two fields are cleared here; the click listener stays on the button view.
   */
  public static void reset(com.ralbedor.fuyou.fragment.dataModelResult.DataModelResultActivityFragmentForMainActivity target) {
    target.tabs = null;
    target.viewPager = null;
  }
}
