/*
 * Binds the views of BaseInfoActivityFragment's layout to its fields and routes their clicks to
 * its handler methods. inject looks up each id in source through the finder, casts the result to
 * the field's widget type and, for clickable ids, attaches a listener that calls back into the
 * target. reset later clears the same fields. inject must run on the inflated layout before the
 * fragment touches any bound field, and reset pairs with it when the view is torn down.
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

public class BaseInfoActivityFragment$$ViewInjector {
    /**
     * Every lookup is required: ButterKnife's findRequiredView throws if the id is absent from
     * source, and the quoted text names the field or method in that error. The cast that follows
     * throws ClassCastException if the layout uses a different widget type for the id. target is
     * final so the anonymous listeners below can capture it.
     */
    public static void inject(ButterKnife.Finder finder, final BaseInfoActivityFragment target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.pName, "field 'pName'");
        target.pName = (EditText) view;
        view = finder.findRequiredView(source, R.id.pBirthDay, "field 'pBirthDay' and method 'onChooseBirthdayClick'");
        target.pBirthDay = (TextView) view;
        // The clicked view is ignored because onChooseBirthdayClick takes no argument; the same
        // holds for the other choose handlers below.
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View p0) {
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
                    public void onClick(View p0) {
                        target.onChooseEducationClick();
                    }
                });
        // The address views, action-bar buttons and dialog buttons all call the single
        // target.onClick(View), which tells them apart by view.getId(), so the clicked view must
        // be passed through unchanged.
        view = finder.findRequiredView(source, R.id.hkp_hkc_bSanjak, "field 'hkpHkcBSanjak' and method 'onClick'");
        target.hkpHkcBSanjak = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        target.onClick(view);
                    }
                });
        view = finder.findRequiredView(source, R.id.oSanjak, "field 'oSanjak'");
        target.oSanjak = (EditText) view;
        view = finder.findRequiredView(source, R.id.czp_czc_pSanjak, "field 'czpCzcPSanjak' and method 'onClick'");
        target.czpCzcPSanjak = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        target.onClick(view);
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
        // The group itself is stored because the fragment watches its checked changes to show or
        // hide husbandRoot. The two buttons are stored separately so their checked state can be
        // read and set directly.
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
                    public void onClick(View p0) {
                        target.onChooseHusbandBirthdayClick();
                    }
                });
        view = finder.findRequiredView(source, R.id.HusbEducation, "field 'HusbEducation' and method 'onChooseHusbEducationClick'");
        target.HusbEducation = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View p0) {
                        target.onChooseHusbEducationClick();
                    }
                });
        view = finder.findRequiredView(source, R.id.HusbOccupation, "field 'HusbOccupation'");
        target.HusbOccupation = (EditText) view;
        view = finder.findRequiredView(source, R.id.HusbTel, "field 'HusbTel'");
        target.HusbTel = (EditText) view;
        // These four ids get only a listener and no field, so reset has nothing to clear for them.
        view = finder.findRequiredView(source, R.id.actionbar_back, "method 'onClick'");
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        target.onClick(view);
                    }
                });
        view = finder.findRequiredView(source, R.id.actionbar_nextstep, "method 'onClick'");
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        target.onClick(view);
                    }
                });
        view = finder.findRequiredView(source, R.id.cancel, "method 'onClick'");
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        target.onClick(view);
                    }
                });
        view = finder.findRequiredView(source, R.id.submit, "method 'onClick'");
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        target.onClick(view);
                    }
                });
    }

    /**
     * Nulls only the field references, so the fragment no longer holds its views after
     * onDestroyView. The click listeners set by inject are not removed here and stay attached to
     * the views. Any handler that reads one of these fields after reset sees null.
     */
    public static void reset(BaseInfoActivityFragment target) {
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
