/*
 * Connects the base-information fragment to its inflated layout. inject looks up each view by id
 * in source, stores twenty of them in the fragment's package-visible fields, and attaches click
 * listeners that call back into the fragment. reset later nulls those twenty fields. inject must
 * run after the layout exists and before any field is read, and reset runs after the views are
 * torn down, so the two calls bracket the span in which the fragment may touch its views. Neither
 * method keeps any state of its own.
 */
package com.ralbedor.fuyou.fragment.pregnancyStep;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralbedor.fuyou.R;

public class BaseInfoLocalSaveModeActivityFragment$$ViewInjector {
    /**
     * Every lookup goes through the same finder, so source can be any container that finder knows
     * how to search; the fragment passes its inflated root. The single local view is reused for
     * each id, so each field is assigned right after its lookup and before the next lookup
     * overwrites it.
     */
    public static void inject(ButterKnife.Finder finder, final com.ralbedor.fuyou.fragment.pregnancyStep.BaseInfoLocalSaveModeActivityFragment target, Object source) {
        View view;
        // findRequiredView fails instead of returning null when the id is absent, and the quoted
        // text names the field or method that needed it. A layout that drops any of these ids
        // therefore makes the whole of inject fail.
        view = finder.findRequiredView(source, R.id.pName, "field 'pName'");
        // The cast must match the widget type in the layout. A different widget type under this id
        // throws ClassCastException here, not later when the field is used.
        target.pName = (EditText) view;
        view = finder.findRequiredView(source, R.id.pBirthDay, "field 'pBirthDay' and method 'onChooseBirthdayClick'");
        target.pBirthDay = (TextView) view;
        // target is final so the anonymous listener can capture it. The listener keeps the
        // fragment reachable for as long as the view holds the listener, and reset does not remove
        // it.
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            android.view.View p0
                    ) {
                        target.onChooseBirthdayClick();
                    }
                });
        view = finder.findRequiredView(source, R.id.pOccupation, "field 'pOccupation'");
        target.pOccupation = (EditText) view;
        view = finder.findRequiredView(source, R.id.pEducation, "field 'pEducation' and method 'onChooseEducationClick'");
        target.pEducation = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            android.view.View p0
                    ) {
                        target.onChooseEducationClick();
                    }
                });
        // Both area labels and the four action views forward the clicked view to the same
        // target.onClick, which tells them apart by id. p0 must therefore be passed through and
        // not dropped.
        view = finder.findRequiredView(source, R.id.hkp_hkc_bSanjak, "field 'hkpHkcBSanjak' and method 'onClick'");
        target.hkpHkcBSanjak = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.oSanjak, "field 'oSanjak'");
        target.oSanjak = (EditText) view;
        view = finder.findRequiredView(source, R.id.czp_czc_pSanjak, "field 'czpCzcPSanjak' and method 'onClick'");
        target.czpCzcPSanjak = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.pStreet, "field 'pStreet'");
        target.pStreet = (EditText) view;
        view = finder.findRequiredView(source, R.id.pCommunity, "field 'pCommunity'");
        target.pCommunity = (EditText) view;
        view = finder.findRequiredView(source, R.id.pAddress, "field 'pAddress'");
        target.pAddress = (EditText) view;
        view = finder.findRequiredView(source, R.id.pHomeTel, "field 'pHomeTel'");
        target.pHomeTel = (EditText) view;
        // The group, its two buttons and the husband container get no listeners here. The fragment
        // attaches its own check-change listener after inject, and that listener shows or hides
        // husbandRoot.
        view = finder.findRequiredView(source, R.id.married_group, "field 'marriedGroup'");
        target.marriedGroup = (RadioGroup) view;
        view = finder.findRequiredView(source, R.id.isMarried, "field 'isMarried'");
        target.isMarried = (RadioButton) view;
        view = finder.findRequiredView(source, R.id.isNotMarried, "field 'isNotMarried'");
        target.isNotMarried = (RadioButton) view;
        view = finder.findRequiredView(source, R.id.husband_root, "field 'husbandRoot'");
        target.husbandRoot = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.HusbName, "field 'HusbName'");
        target.HusbName = (EditText) view;
        view = finder.findRequiredView(source, R.id.HusbBirthDate, "field 'HusbBirthDate' and method 'onChooseHusbandBirthdayClick'");
        target.HusbBirthDate = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            android.view.View p0
                    ) {
                        target.onChooseHusbandBirthdayClick();
                    }
                });
        view = finder.findRequiredView(source, R.id.HusbEducation, "field 'HusbEducation' and method 'onChooseHusbEducationClick'");
        target.HusbEducation = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            android.view.View p0
                    ) {
                        target.onChooseHusbEducationClick();
                    }
                });
        view = finder.findRequiredView(source, R.id.HusbOccupation, "field 'HusbOccupation'");
        target.HusbOccupation = (EditText) view;
        view = finder.findRequiredView(source, R.id.HusbTel, "field 'HusbTel'");
        target.HusbTel = (EditText) view;
        // The back, local-save, cancel and submit views are looked up only to attach listeners and
        // are not stored, so reset has nothing to clear for them.
        view = finder.findRequiredView(source, R.id.actionbar_back, "method 'onClick'");
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.actionbar_localsave, "method 'onClick'");
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.cancel, "method 'onClick'");
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.submit, "method 'onClick'");
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                });
    }

    /**
     * Nulls exactly the twenty fields inject assigned, so any fragment method that reads a view
     * after this call hits a NullPointerException. Click listeners stay attached to the detached
     * views.
     */
    public static void reset(com.ralbedor.fuyou.fragment.pregnancyStep.BaseInfoLocalSaveModeActivityFragment target) {
        target.pName = null;
        target.pBirthDay = null;
        target.pOccupation = null;
        target.pEducation = null;
        target.hkpHkcBSanjak = null;
        target.oSanjak = null;
        target.czpCzcPSanjak = null;
        target.pStreet = null;
        target.pCommunity = null;
        target.pAddress = null;
        target.pHomeTel = null;
        target.marriedGroup = null;
        target.isMarried = null;
        target.isNotMarried = null;
        target.husbandRoot = null;
        target.HusbName = null;
        target.HusbBirthDate = null;
        target.HusbEducation = null;
        target.HusbOccupation = null;
        target.HusbTel = null;
    }
}
