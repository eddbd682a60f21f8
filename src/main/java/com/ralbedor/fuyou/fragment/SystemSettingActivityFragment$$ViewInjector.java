/*
 * Binds the settings fragment's notification toggle and version label by id, and sends clicks on
 * the back, clear cache and check version views to the fragment's single onClick handler. reset
 * clears the two field references when the view is destroyed.
 */
package com.ralbedor.fuyou.fragment;

import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.ButterKnife;

import com.ralbedor.fuyou.R;

public class SystemSettingActivityFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final SystemSettingActivityFragment target, Object source) {
    View view;
    // findRequiredView fails binding for a missing id, with the description naming the field or
    // method.
    view = finder.findRequiredView(source, R.id.isShowNotification, "field 'isShowNotification'");
    target.isShowNotification = (ToggleButton) view;
    view = finder.findRequiredView(source, R.id.versionName, "field 'versionName'");
    target.versionName = (TextView) view;
    // All three click views share one target method, so the fragment dispatches on the view id.
    view = finder.findRequiredView(source, R.id.actionbar_back, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.clearCache, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.checkVersion, "method 'onClick'");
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
   * Only the two fields are cleared here, and the click listeners remain on their views.
   */
  public static void reset(SystemSettingActivityFragment target) {
    target.isShowNotification = null;
    target.versionName = null;
  }
}
