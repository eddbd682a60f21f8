/*
 * Connects the quota-detail fragment's layout to its fields. inject looks up nine text views by
 * id, stores them on the target and attaches a back-button listener that calls the target's
 * no-argument onBackClick. reset nulls those nine fields after the view is destroyed.
 */
package com.ralbedor.fuyou.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralbedor.fuyou.R;

public class QuotaDetailActivityFragment2$$ViewInjector {
  @SuppressWarnings("unchecked")
  public static void inject(ButterKnife.Finder finder, final QuotaDetailActivityFragment2 target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.height, "field 'height'");
    target.height = (TextView) view;
    view = finder.findRequiredView(source, R.id.weight, "field 'weight'");
    target.weight = (TextView) view;
    view = finder.findRequiredView(source, R.id.abdominal_circumference, "field 'abdominalCircumference'");
    target.abdominalCircumference = (TextView) view;
    view = finder.findRequiredView(source, R.id.uterus_height, "field 'uterusHeight'");
    target.uterusHeight = (TextView) view;
    view = finder.findRequiredView(source, R.id.fetal_movement, "field 'fetalMovement'");
    target.fetalMovement = (TextView) view;
    view = finder.findRequiredView(source, R.id.fetal_heart, "field 'fetalHeart'");
    target.fetalHeart = (TextView) view;
    view = finder.findRequiredView(source, R.id.systolic_pressure, "field 'systolicPressure'");
    target.systolicPressure = (TextView) view;
    view = finder.findRequiredView(source, R.id.diastolic_pressure, "field 'diastolicPressure'");
    target.diastolicPressure = (TextView) view;
    view = finder.findRequiredView(source, R.id.blood_sugar, "field 'bloodSugar'");
    target.bloodSugar = (TextView) view;
    view = finder.findRequiredView(source, R.id.actionbar_back, "method 'onBackClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          // onBackClick takes no argument, so the clicked view p0 is dropped here.
          target.onBackClick();
        }
      });
  }

  /**
   * The back button is never stored on target, so only the nine text fields need clearing.
   */
  public static void reset(QuotaDetailActivityFragment2 target) {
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
