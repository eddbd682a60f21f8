/*
 * Binds the three report rows, their tip texts and icons, and the back button of
 * PregnancyStep1ActivityFragment's layout, and unbinds them again. inject finds each required view
 * by id, casts it into the target's field, and gives the three row layouts and the back button one
 * listener each that passes the clicked view to target.onClick. reset clears the nine view fields.
 */
package com.ralbedor.fuyou.fragment.pregnancyStep;

import android.view.View;

import butterknife.ButterKnife;

import com.ralbedor.fuyou.R;

/**
 * ButterKnife view and click bindings for PregnancyStep1ActivityFragment.
 */
public class PregnancyStep1ActivityFragment$$ViewInjector {
    /**
     * Each findRequiredView fails with an error naming the quoted field or method if the id is
     * absent from the layout, so the layout must define all eight ids used here.
     */
    public static void inject(ButterKnife.Finder finder, final com.ralbedor.fuyou.fragment.pregnancyStep.PregnancyStep1ActivityFragment target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.into, "field 'into'");
        target.into = (android.widget.ImageView) view;
        view = finder.findRequiredView(source, R.id.viewTip1, "field 'viewTip1'");
        target.viewTip1 = (android.widget.TextView) view;
        // All four click listeners pass the clicked view, so the target's single onClick tells
        // them apart by id.
        view = finder.findRequiredView(source, R.id.perFirst1, "field 'perFirst1' and method 'onClick'");
        target.perFirst1 = (android.widget.RelativeLayout) view;
        view.setOnClickListener(
                new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.into2, "field 'into2'");
        target.into2 = (android.widget.ImageView) view;
        view = finder.findRequiredView(source, R.id.viewTip2, "field 'viewTip2'");
        target.viewTip2 = (android.widget.TextView) view;
        view = finder.findRequiredView(source, R.id.perFirst2, "field 'perFirst2' and method 'onClick'");
        target.perFirst2 = (android.widget.RelativeLayout) view;
        view.setOnClickListener(
                new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.into4, "field 'into4'");
        target.into4 = (android.widget.ImageView) view;
        view = finder.findRequiredView(source, R.id.viewTip4, "field 'viewTip4'");
        target.viewTip4 = (android.widget.TextView) view;
        // The field is named bchaoCheck although the id is bchao_check; the description string
        // uses the field name.
        view = finder.findRequiredView(source, R.id.bchao_check, "field 'bchaoCheck' and method 'onClick'");
        target.bchaoCheck = (android.widget.RelativeLayout) view;
        view.setOnClickListener(
                new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        // The back button only gets a listener; it has no field, so reset does not touch it.
        view = finder.findRequiredView(source, R.id.actionbar_back, "method 'onClick'");
        view.setOnClickListener(
                new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                });
    }

    /**
     * Nulls the nine fields bound in inject; the listeners set there stay on the views.
     */
    public static void reset(com.ralbedor.fuyou.fragment.pregnancyStep.PregnancyStep1ActivityFragment target) {
        target.into = null;
        target.viewTip1 = null;
        target.perFirst1 = null;
        target.into2 = null;
        target.viewTip2 = null;
        target.perFirst2 = null;
        target.into4 = null;
        target.viewTip4 = null;
        target.bchaoCheck = null;
    }
}
