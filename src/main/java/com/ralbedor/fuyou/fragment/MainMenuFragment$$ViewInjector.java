/*
 * Binds MainMenuFragment's views from an inflated layout and clears them again. inject looks up
 * each required view by id on source through the finder. It casts three of those views into the
 * fragment's avatar, name and mobile fields. It gives seven others click listeners that pass the
 * clicked view to the matching on...Click method of the same fragment. reset is the counterpart
 * for when the view is torn down.
 */
package com.ralbedor.fuyou.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralbedor.fuyou.R;
import com.ralbedor.fuyou.widget.CircleImageView;

public class MainMenuFragment$$ViewInjector {
  /**
   * The fragment calls this from onCreateView with its inflated root as source. Each
   * findRequiredView gets a description such as "field 'menuAccountName'", so a missing id can be
   * reported by what it was meant to fill. The casts assume the layout uses a CircleImageView and
   * TextViews for those ids.
   */
  public static void inject(ButterKnife.Finder finder, final MainMenuFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.menu_account_image, "field 'menuAccountImage'");
    target.menuAccountImage = (CircleImageView) view;
    view = finder.findRequiredView(source, R.id.menu_account_name, "field 'menuAccountName'");
    target.menuAccountName = (TextView) view;
    view = finder.findRequiredView(source, R.id.menu_account_mobile, "field 'menuAccountMobile'");
    target.menuAccountMobile = (TextView) view;
    // Each listener captures target (hence final), so a click always reaches the fragment instance
    // these views were injected for.
    view = finder.findRequiredView(source, R.id.all_report, "method 'onAllReportClick'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onAllReportClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.menu_head, "method 'onMenuHeadClick'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onMenuHeadClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.fun_1, "method 'onFun1Click'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onFun1Click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.fun_2, "method 'onFun2Click'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onFun2Click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.fun_3, "method 'onFun3Click'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onFun3Click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.fun_4, "method 'onFun4Click'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onFun4Click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.fun_5, "method 'onFun5Click'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onFun5Click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.fun_6, "method 'onFun6Click'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onFun6Click(p0);
        }
      });
  }

  /**
   * Only the three fields are cleared; the click listeners set by inject stay on their views, and
   * the fragment no longer holds references to the old widgets.
   */
  public static void reset(MainMenuFragment target) {
    target.menuAccountImage = null;
    target.menuAccountName = null;
    target.menuAccountMobile = null;
  }
}
