/*
 * Binds the IDInfo fragment's avatar, real-name and date views and wires the back button to
 * onBackClick. reset nulls the three view fields.
 */
package com.ralbedor.fuyou.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.ralbedor.fuyou.R;

public class IDInfoActivityFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ralbedor.fuyou.fragment.IDInfoActivityFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.userIcon, "field 'userIcon'");
    target.userIcon = (com.ralbedor.fuyou.widget.CircleImageView) view;
    view = finder.findRequiredView(source, R.id.realname, "field 'realname'");
    target.realname = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.date, "field 'date'");
    // The date view in the layout must be a LoginEditText, or this cast fails at inject time.
    target.date = (com.ralbedor.fuyou.widget.LoginEditText) view;
    view = finder.findRequiredView(source, R.id.actionbar_back, "method 'onBackClick'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onBackClick(p0);
        }
      });
  }

  public static void reset(com.ralbedor.fuyou.fragment.IDInfoActivityFragment target) {
    target.userIcon = null;
    target.realname = null;
    target.date = null;
  }
}
