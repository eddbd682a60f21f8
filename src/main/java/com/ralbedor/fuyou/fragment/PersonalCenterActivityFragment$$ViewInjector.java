/*
 * Wires the personal-center fragment's layout to its code. inject looks up three display views and
 * stores them in the fragment's fields, then attaches click listeners to ten row or button views,
 * each forwarding the click to the matching handler on the fragment. reset clears the stored view
 * fields after the view is torn down.
 */
package com.ralbedor.fuyou.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralbedor.fuyou.R;
import com.ralbedor.fuyou.widget.CircleImageView;

public class PersonalCenterActivityFragment$$ViewInjector {
  @SuppressWarnings("unchecked")
  public static void inject(ButterKnife.Finder finder, final PersonalCenterActivityFragment target, Object source) {
    // One local is reused for every lookup. Only the three display views are kept on target; the
    // clickable views are referenced only by their listeners.
    View view;
    view = finder.findRequiredView(source, R.id.user_pic, "field 'userPic'");
    target.userPic = (CircleImageView) view;
    view = finder.findRequiredView(source, R.id.user_name, "field 'userName'");
    target.userName = (TextView) view;
    view = finder.findRequiredView(source, R.id.user_phone, "field 'userPhone'");
    target.userPhone = (TextView) view;
    // Each listener captures the final target and passes the clicked view p0 through to the
    // handler, so the handler receives the row that was tapped.
    view = finder.findRequiredView(source, R.id.actionbar_back, "method 'onBackClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onBackClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.idinfo_root, "method 'onIDInfoRootClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onIDInfoRootClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.bind_mobile_root, "method 'onBindMobileRootClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onBindMobileRootClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.realname_auth_root, "method 'onRealNameAuthRootClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onRealNameAuthRootClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.sys_setting_root, "method 'onSysSettingRootClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onSysSettingRootClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.aboutus_root, "method 'onAboutUsRootClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onAboutUsRootClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.logout, "method 'onLogoutClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onLogoutClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.archive_root, "method 'onArchiveClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onArchiveClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.report_root, "method 'onReportClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onReportClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.msg_root, "method 'onMSGClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onMSGClick(p0);
        }
      });
  }

  /**
   * Only the three stored view fields are nulled. The listeners need no clearing here because
   * target holds no reference to those clickable views.
   */
  public static void reset(PersonalCenterActivityFragment target) {
    target.userPic = null;
    target.userName = null;
    target.userPhone = null;
  }
}
