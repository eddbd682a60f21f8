/*
 * Binds the nine measurement text fields of the quota input fragment to their views by id, and
 * sends clicks on the action bar back and commit views to the fragment's one onClick handler. The
 * fragment calls inject after inflating its layout and calls reset when its view is destroyed.
 */
package com.ralbedor.fuyou.fragment;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.ralbedor.fuyou.R;

public class QuotaInputActivityFragment$$ViewInjector {
  /**
   * Each lookup uses findRequiredView, so a layout missing one of these ids fails during binding
   * and the description string names the field or method. Fields are not left null.
   */
  public static void inject(ButterKnife.Finder finder, final QuotaInputActivityFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.height, "field 'height'");
    target.height = (EditText) view;
    view = finder.findRequiredView(source, R.id.weight, "field 'weight'");
    target.weight = (EditText) view;
    view = finder.findRequiredView(source, R.id.abdominal_circumference, "field 'abdominalCircumference'");
    target.abdominalCircumference = (EditText) view;
    view = finder.findRequiredView(source, R.id.uterus_height, "field 'uterusHeight'");
    target.uterusHeight = (EditText) view;
    view = finder.findRequiredView(source, R.id.fetal_movement, "field 'fetalMovement'");
    target.fetalMovement = (EditText) view;
    view = finder.findRequiredView(source, R.id.fetal_heart, "field 'fetalHeart'");
    target.fetalHeart = (EditText) view;
    view = finder.findRequiredView(source, R.id.systolic_pressure, "field 'systolicPressure'");
    target.systolicPressure = (EditText) view;
    view = finder.findRequiredView(source, R.id.diastolic_pressure, "field 'diastolicPressure'");
    target.diastolicPressure = (EditText) view;
    view = finder.findRequiredView(source, R.id.blood_sugar, "field 'bloodSugar'");
    target.bloodSugar = (EditText) view;
    // Both action bar views share the same listener target, so the fragment has to tell them apart
    // by view id.
    view = finder.findRequiredView(source, R.id.actionbar_back, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.actionbar_commit, "method 'onClick'");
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
   * Only the nine field references are cleared here. The click listeners set in inject stay on
   * their views.
   */
  public static void reset(QuotaInputActivityFragment target) {
    target.height = null;
    target.weight = null;
    target.abdominalCircumference = null;
    target.uterusHeight = null;
    target.fetalMovement = null;
    target.fetalHeart = null;
    target.systolicPressure = null;
    target.diastolicPressure = null;
    target.bloodSugar = null;
  }
}
