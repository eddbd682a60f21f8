/*
 * Binds the home fragment's layout to its fields and click handlers. inject looks up each required
 * view by id, stores nine of them in the fragment's package-private fields, and attaches listeners
 * that forward clicks to the fragment's handler methods. reset nulls the same nine fields. inject
 * must run before any of those fields is read.
 */
package com.ralbedor.fuyou.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralbedor.fuyou.R;
import com.ralbedor.fuyou.widget.CircleImageView;

public class MainHomeFragment$$ViewInjector {
  /**
   * Each lookup goes through findRequiredView. The third argument names the bound field or method,
   * and the finder uses it to describe the binding when the id is not in the layout.
   */
  public static void inject(ButterKnife.Finder finder, final MainHomeFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.userIcon, "field 'userIcon' and method 'onUserIconClick'");
    // userIcon is the only view that is both stored in a field and given a listener, so one lookup
    // serves both.
    target.userIcon = (CircleImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onUserIconClick(p0);
        }
      });
    // username gets no listener, so the lookup result is cast straight into the field without
    // going through the shared local.
    target.username = (TextView) finder.findRequiredView(source, R.id.username, "field 'username'");
    view = finder.findRequiredView(source, R.id.service_step_tip, "field 'serviceStepTip'");
    target.serviceStepTip = (TextView) view;
    view = finder.findRequiredView(source, R.id.form_input, "field 'formInputTitle'");
    target.formInputTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.form_input_tip, "field 'formInputTip'");
    target.formInputTip = (TextView) view;
    view = finder.findRequiredView(source, R.id.report_tip, "field 'reportTip'");
    target.reportTip = (TextView) view;
    view = finder.findRequiredView(source, R.id.alarm_tip, "field 'alarmTip'");
    target.alarmTip = (TextView) view;
    view = finder.findRequiredView(source, R.id.currentStepTV, "field 'currentStepTV'");
    target.currentStepTV = (TextView) view;
    view = finder.findRequiredView(source, R.id.currentWeek, "field 'currentWeek'");
    target.currentWeek = (TextView) view;
    // Views bound only for clicks are never stored on the target, so reset has nothing of theirs
    // to clear.
    view = finder.findRequiredView(source, R.id.actionbar_openmenu, "method 'onOpenMenuClick'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          // onOpenMenuClick takes no parameter, so the clicked view p0 is dropped here. Every
          // other forwarder passes it on.
          target.onOpenMenuClick();
        }
      });
    view = finder.findRequiredView(source, R.id.viewMyQRCode, "method 'onViewMyQRCodeClick'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onViewMyQRCodeClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.service_flow_root, "method 'onServiceFlowRootClick'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onServiceFlowRootClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.alert_root, "method 'onAlertRootClick'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onAlertRootClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.pre_diagnosis_root, "method 'onPreDiagnosisRootClick'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onPreDiagnosisRootClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.report_root, "method 'onReportRootClick'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onReportRootClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.lucky_time_root, "method 'onLuckyTimeRootClick'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onLuckyTimeRootClick(p0);
        }
      });
  }

  /**
   * Only the nine field references are cleared. The listeners set in inject stay attached to the
   * views.
   */
  public static void reset(MainHomeFragment target) {
    target.userIcon = null;
    target.username = null;
    target.serviceStepTip = null;
    target.formInputTitle = null;
    target.formInputTip = null;
    target.reportTip = null;
    target.alarmTip = null;
    target.currentStepTV = null;
    target.currentWeek = null;
  }
}
