/*
 * Binds the views of PreFirstActivityFragment's inflated layout to that fragment's fields, and
 * unbinds them again. inject looks up each id in the source, casts the view to the field's widget
 * type and stores it on the target. It also attaches click listeners that pass the cancel, submit
 * and back clicks to target.onClick and the date-row click to target.onLastBirthDateClick. reset
 * nulls every stored field, so the two calls pair up: inject once the layout exists, reset when
 * the view is torn down, as the fragment's onCreateView and onDestroyView do through ButterKnife.
 */
package com.ralbedor.fuyou.fragment.pregnancyStep;

import android.view.View;

import butterknife.ButterKnife;

import com.ralbedor.fuyou.R;

/**
 * ButterKnife view and click bindings for PreFirstActivityFragment.
 */
public class PreFirstActivityFragment$$ViewInjector {
    /**
     * Each lookup uses findRequiredView, so a layout that lacks one of these ids stops injection
     * at that point with an error rather than leaving a null field; the quoted description names
     * the field or method in that error. A widget whose type differs from the cast fails with
     * ClassCastException.
     */
    public static void inject(ButterKnife.Finder finder, final com.ralbedor.fuyou.fragment.pregnancyStep.PreFirstActivityFragment target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.pPastHeart, "field 'pPastHeart'");
        target.pPastHeart = (android.widget.CheckBox) view;
        view = finder.findRequiredView(source, R.id.pPastAnemia, "field 'pPastAnemia'");
        target.pPastAnemia = (android.widget.CheckBox) view;
        view = finder.findRequiredView(source, R.id.pPastHyper, "field 'pPastHyper'");
        target.pPastHyper = (android.widget.CheckBox) view;
        view = finder.findRequiredView(source, R.id.pPastMental, "field 'pPastMental'");
        target.pPastMental = (android.widget.CheckBox) view;
        view = finder.findRequiredView(source, R.id.pPastNephritis, "field 'pPastNephritis'");
        target.pPastNephritis = (android.widget.CheckBox) view;
        view = finder.findRequiredView(source, R.id.pPastHepatitis, "field 'pPastHepatitis'");
        target.pPastHepatitis = (android.widget.CheckBox) view;
        view = finder.findRequiredView(source, R.id.pPastTB, "field 'pPastTB'");
        target.pPastTB = (android.widget.CheckBox) view;
        view = finder.findRequiredView(source, R.id.pPastDiabetes, "field 'pPastDiabetes'");
        target.pPastDiabetes = (android.widget.CheckBox) view;
        view = finder.findRequiredView(source, R.id.pPastBlood, "field 'pPastBlood'");
        target.pPastBlood = (android.widget.CheckBox) view;
        view = finder.findRequiredView(source, R.id.pPastSenstive, "field 'pPastSenstive'");
        target.pPastSenstive = (android.widget.CheckBox) view;
        view = finder.findRequiredView(source, R.id.pPastOther, "field 'pPastOther'");
        target.pPastOther = (android.widget.EditText) view;
        view = finder.findRequiredView(source, R.id.pFHGCAilment, "field 'pFHGCAilment'");
        target.pFHGCAilment = (android.widget.CheckBox) view;
        view = finder.findRequiredView(source, R.id.pHeight, "field 'pHeight'");
        target.pHeight = (android.widget.EditText) view;
        view = finder.findRequiredView(source, R.id.pAvoirdupois, "field 'pAvoirdupois'");
        target.pAvoirdupois = (android.widget.EditText) view;
        view = finder.findRequiredView(source, R.id.MenstrualCycle, "field 'MenstrualCycle'");
        target.MenstrualCycle = (android.widget.EditText) view;
        // LastBirthDate is both a field and a click target; its listener drops the clicked view
        // and calls the no-argument onLastBirthDateClick.
        view = finder.findRequiredView(source, R.id.LastBirthDate, "field 'LastBirthDate' and method 'onLastBirthDateClick'");
        target.LastBirthDate = (android.widget.TextView) view;
        view.setOnClickListener(
                new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(
                            android.view.View p0
                    ) {
                        target.onLastBirthDateClick();
                    }
                });
        view = finder.findRequiredView(source, R.id.Nausea, "field 'Nausea'");
        target.Nausea = (android.widget.CheckBox) view;
        view = finder.findRequiredView(source, R.id.Headache, "field 'Headache'");
        target.Headache = (android.widget.CheckBox) view;
        view = finder.findRequiredView(source, R.id.Giddiness, "field 'Giddiness'");
        target.Giddiness = (android.widget.CheckBox) view;
        view = finder.findRequiredView(source, R.id.Edema, "field 'Edema'");
        target.Edema = (android.widget.CheckBox) view;
        view = finder.findRequiredView(source, R.id.PreWeek, "field 'PreWeek'");
        target.PreWeek = (android.widget.EditText) view;
        // cancel and submit share one handler and pass the clicked view along, so the target tells
        // them apart by comparing view.getId() in its switch.
        view = finder.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'onClick'");
        target.cancel = (android.widget.TextView) view;
        view.setOnClickListener(
                new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.submit, "field 'submit' and method 'onClick'");
        target.submit = (android.widget.TextView) view;
        view.setOnClickListener(
                new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        // The back button gets only a listener and no field, which is why reset has no line for
        // it.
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
     * Nulls the 23 view fields set in inject, in the same order; the click listeners stay attached
     * to the views, which still reference the target.
     */
    public static void reset(com.ralbedor.fuyou.fragment.pregnancyStep.PreFirstActivityFragment target) {
        target.pPastHeart = null;
        target.pPastAnemia = null;
        target.pPastHyper = null;
        target.pPastMental = null;
        target.pPastNephritis = null;
        target.pPastHepatitis = null;
        target.pPastTB = null;
        target.pPastDiabetes = null;
        target.pPastBlood = null;
        target.pPastSenstive = null;
        target.pPastOther = null;
        target.pFHGCAilment = null;
        target.pHeight = null;
        target.pAvoirdupois = null;
        target.MenstrualCycle = null;
        target.LastBirthDate = null;
        target.Nausea = null;
        target.Headache = null;
        target.Giddiness = null;
        target.Edema = null;
        target.PreWeek = null;
        target.cancel = null;
        target.submit = null;
    }
}
