/*
 * Binds the home fragment's layout to its fields and click handlers. `inject` looks up each
 * required view in the inflated layout, casts it to the field's type, stores it on the fragment,
 * and wires click listeners that call back into the fragment. `reset` clears those fields again.
 * The fragment calls `inject` right after inflating its view and `reset` when the view is torn
 * down, so the fields are non-null only in between.
 */
package com.ralbedor.fuyou.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralbedor.fuyou.R;
import com.ralbedor.fuyou.widget.CircleImageView;

public class MainHomeFragment_V2$$ViewInjector {
  /**
   * `source` is the inflated root view that the `finder` searches. The user icon is both stored in
   * a field and given a click listener. The next eight lookups only fill fields, and the remaining
   * lookups only attach listeners, so those views keep no reference on the fragment.
   */
  public static void inject(ButterKnife.Finder finder, final MainHomeFragment_V2 target, Object source) {
    View view;
    // The description string names the field and method involved; ButterKnife uses it in the error
    // it raises when the id is missing from the layout.
    view = finder.findRequiredView(source, R.id.userIcon, "field 'userIcon' and method 'onUserIconClick'");
    target.userIcon = (CircleImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onUserIconClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.username, "field 'username'");
    target.username = (TextView) view;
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
    // Only the menu button's listener drops the clicked view, because `onOpenMenuClick` takes no
    // parameter.
    view = finder.findRequiredView(source, R.id.actionbar_openmenu, "method 'onOpenMenuClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onOpenMenuClick();
        }
      });
    view = finder.findRequiredView(source, R.id.viewMyQRCode, "method 'onViewMyQRCodeClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewMyQRCodeClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.report_root1, "method 'onReportRoot1Click'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onReportRoot1Click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.service_flow_root, "method 'onServiceFlowRootClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onServiceFlowRootClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.alert_root, "method 'onAlertRootClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onAlertRootClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.pre_diagnosis_root, "method 'onPreDiagnosisRootClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onPreDiagnosisRootClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.report_root, "method 'onReportRootClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onReportRootClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.lucky_time_root, "method 'onLuckyTimeRootClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onLuckyTimeRootClick(p0);
        }
      });
  }

  /**
   * Only the nine fields are cleared. The click listeners stay attached to the views and still
   * hold the fragment until those views are discarded.
   */
  public static void reset(MainHomeFragment_V2 target) {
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
