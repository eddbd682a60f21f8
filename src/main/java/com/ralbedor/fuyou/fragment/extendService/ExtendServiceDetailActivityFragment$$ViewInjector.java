/*
 * Binds ExtendServiceDetailActivityFragment's title text and web view by id. The back and calc
 * buttons both get listeners that forward the clicked view to the same onClick(View) method. The
 * fragment's switch on the view id then picks the action for each button. reset nulls the two
 * bound fields when the view is destroyed.
 */
package com.ralbedor.fuyou.fragment.extendService;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralbedor.fuyou.R;

public class ExtendServiceDetailActivityFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ralbedor.fuyou.fragment.extendService.ExtendServiceDetailActivityFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.actionbar_title, "field 'actionbarTitle'");
    target.actionbarTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.webview, "field 'webview'");
    target.webview = (WebView) view;
    // Both listeners pass p0 through unchanged, because the target needs the clicked view's id to
    // tell the buttons apart.
    view = finder.findRequiredView(source, R.id.actionbar_back, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.actionbar_calc, "method 'onClick'");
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
   * Only the fields are cleared, so the button listeners stay attached.
   */
  public static void reset(com.ralbedor.fuyou.fragment.extendService.ExtendServiceDetailActivityFragment target) {
    target.actionbarTitle = null;
    target.webview = null;
  }
}
