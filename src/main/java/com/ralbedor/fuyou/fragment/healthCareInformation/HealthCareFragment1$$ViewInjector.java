/*
 * Wires a HealthCareFragment1 to the views of its inflated layout. For steps 2 to 6 it stores an
 * arrow ImageView, a clickable LinearLayout row and a detail TextView in the fragment's fields.
 * inject resolves each id inside source through the ButterKnife finder and gives every row a click
 * listener that calls the fragment's onClick, while reset nulls all fifteen fields. The fragment
 * triggers inject from onCreateView and reset from onDestroyView through ButterKnife, so the
 * fields are non-null only between those calls.
 */
package com.ralbedor.fuyou.fragment.healthCareInformation;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralbedor.fuyou.R;

public class HealthCareFragment1$$ViewInjector {
  /**
   * target is final because the anonymous listeners below capture it; source is the inflated root
   * view the fragment passes in.
   */
  public static void inject(ButterKnife.Finder finder, final HealthCareFragment1 target, Object source) {
    View view;
    // findRequiredView throws rather than returning null when the id is absent, and the quoted
    // text names the field in that error.
    view = finder.findRequiredView(source, R.id.arrow_2, "field 'arrow2'");
    // The cast fails with ClassCastException if the layout declares a different widget type for
    // this id.
    target.arrow2 = (ImageView) view;
    view = finder.findRequiredView(source, R.id.step_2, "field 'step2' and method 'onClick'");
    target.step2 = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          // Passing the clicked view on lets the single onClick tell rows apart by view.getId().
          target.onClick(p0);
        }
      });
    // Detail text views get no listener; only the step rows respond to taps.
    target.step2Info = (TextView) finder.findRequiredView(source, R.id.step2_info, "field 'step2Info'");
    view = finder.findRequiredView(source, R.id.arrow_3, "field 'arrow3'");
    target.arrow3 = (ImageView) view;
    view = finder.findRequiredView(source, R.id.step_3, "field 'step3' and method 'onClick'");
    target.step3 = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    target.step3Info = (TextView) finder.findRequiredView(source, R.id.step3_info, "field 'step3Info'");
    view = finder.findRequiredView(source, R.id.arrow_4, "field 'arrow4'");
    target.arrow4 = (ImageView) view;
    view = finder.findRequiredView(source, R.id.step_4, "field 'step4' and method 'onClick'");
    target.step4 = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    target.step4Info = (TextView) finder.findRequiredView(source, R.id.step4_info, "field 'step4Info'");
    view = finder.findRequiredView(source, R.id.arrow_5, "field 'arrow5'");
    target.arrow5 = (ImageView) view;
    view = finder.findRequiredView(source, R.id.step_5, "field 'step5' and method 'onClick'");
    target.step5 = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    target.step5Info = (TextView) finder.findRequiredView(source, R.id.step5_info, "field 'step5Info'");
    view = finder.findRequiredView(source, R.id.arrow_6, "field 'arrow6'");
    target.arrow6 = (ImageView) view;
    view = finder.findRequiredView(source, R.id.step_6, "field 'step6' and method 'onClick'");
    target.step6 = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    target.step6Info = (TextView) finder.findRequiredView(source, R.id.step6_info, "field 'step6Info'");
  }

  /**
   * Drops every view reference so the fragment holds no views after its view hierarchy is
   * destroyed; the listeners set on the rows are not removed.
   */
  public static void reset(HealthCareFragment1 target) {
    target.arrow2 = null;
    target.step2 = null;
    target.step2Info = null;
    target.arrow3 = null;
    target.step3 = null;
    target.step3Info = null;
    target.arrow4 = null;
    target.step4 = null;
    target.step4Info = null;
    target.arrow5 = null;
    target.step5 = null;
    target.step5Info = null;
    target.arrow6 = null;
    target.step6 = null;
    target.step6Info = null;
  }
}
