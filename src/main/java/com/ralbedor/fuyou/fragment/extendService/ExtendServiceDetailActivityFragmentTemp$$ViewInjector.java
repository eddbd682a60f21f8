/*
 * Binds ExtendServiceDetailActivityFragmentTemp's title text by id and forwards clicks on the back
 * button to the fragment's onClick, passing along the clicked view.
 */
package com.ralbedor.fuyou.fragment.extendService;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralbedor.fuyou.R;

public class ExtendServiceDetailActivityFragmentTemp$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ralbedor.fuyou.fragment.extendService.ExtendServiceDetailActivityFragmentTemp target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.actionbar_title, "field 'actionbarTitle'");
    target.actionbarTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.actionbar_back, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Clears the title field but leaves the back button's listener in place.
   */
  public static void reset(com.ralbedor.fuyou.fragment.extendService.ExtendServiceDetailActivityFragmentTemp target) {
    target.actionbarTitle = null;
  }
}
