/*
 * Binds the service-flow fragment's title-bar policy TextView and its six step TextViews from the
 * source view. It routes clicks on all six steps to the fragment's single onClick and the back
 * button's click to onBackClick. The fragment's ButterKnife.inject and ButterKnife.reset calls
 * dispatch to inject and reset here. reset only nulls the stored fields; the click listeners stay
 * on the views.
 */
package com.ralbedor.fuyou.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.ralbedor.fuyou.R;

public class HomeSubServiceFlowActivityFragment$$ViewInjector {
  /**
   * findRequiredView fails when an id is absent from the source. The text argument names the field
   * or method in that failure message.
   */
  public static void inject(ButterKnife.Finder finder, final com.ralbedor.fuyou.fragment.HomeSubServiceFlowActivityFragment target, Object source) {
    View view;
    // The policy view is stored as a field only; it gets no click listener.
    view = finder.findRequiredView(source, R.id.actionbar_policy, "field 'actionbar_policy'");
    target.actionbar_policy = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.pregnancy_step1, "field 'pregnancyStep1' and method 'onClick'");
    target.pregnancyStep1 = (android.widget.TextView) view;
    // All six step listeners forward to the same target.onClick, which tells the steps apart by
    // view id.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.pregnancy_step2, "field 'pregnancyStep2' and method 'onClick'");
    target.pregnancyStep2 = (android.widget.TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.pregnancy_step3, "field 'pregnancyStep3' and method 'onClick'");
    target.pregnancyStep3 = (android.widget.TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.pregnancy_step4, "field 'pregnancyStep4' and method 'onClick'");
    target.pregnancyStep4 = (android.widget.TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.pregnancy_step5, "field 'pregnancyStep5' and method 'onClick'");
    target.pregnancyStep5 = (android.widget.TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.pregnancy_step6, "field 'pregnancyStep6' and method 'onClick'");
    target.pregnancyStep6 = (android.widget.TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // The back view is not kept in a field, so reset has nothing to clear for it.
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

  /**
   * Clears the seven injected fields so the fragment no longer references views after its view is
   * destroyed.
   */
  public static void reset(com.ralbedor.fuyou.fragment.HomeSubServiceFlowActivityFragment target) {
    target.actionbar_policy = null;
    target.pregnancyStep1 = null;
    target.pregnancyStep2 = null;
    target.pregnancyStep3 = null;
    target.pregnancyStep4 = null;
    target.pregnancyStep5 = null;
    target.pregnancyStep6 = null;
  }
}
