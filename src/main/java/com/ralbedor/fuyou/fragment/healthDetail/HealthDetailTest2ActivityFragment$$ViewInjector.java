/*
 * Binds HealthDetailTest2ActivityFragment's testTip field to its view and sends clicks on
 * actionbar_back to the fragment's onClick. inject runs when the view is built, and reset clears
 * the field when the view is destroyed.
 */
package com.ralbedor.fuyou.fragment.healthDetail;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralbedor.fuyou.R;

public class HealthDetailTest2ActivityFragment$$ViewInjector {

    public static void reset(HealthDetailTest2ActivityFragment target) {
        target.testTip = null;
    }

    public static void inject(ButterKnife.Finder finder, final HealthDetailTest2ActivityFragment target, Object source) {
        // Each lookup fails with its description text if the id is absent, so both ids must exist
        // in the inflated layout.
        target.testTip = (TextView) finder.findRequiredView(source, R.id.testTip, "field 'testTip'");
        finder.findRequiredView(source, R.id.actionbar_back, "method 'onClick'").setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(View view) {
                        target.onClick();
                    }
                });
    }
}
