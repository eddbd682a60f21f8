/*
 * Shows a cascading area menu inside an AlertDialog, using one lazily created shared fragment.
 * Callers set the area list and a selection listener on that instance, then onCreateDialog builds
 * a CascadingMenuView from the areas and wires an inner adapter that passes each selection on to
 * the caller's listener. The shared reference is cleared when that same instance is destroyed, so
 * the next getInstance call starts fresh.
 */
package com.ralbedor.fuyou.common.cityChoose;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.ralbedor.fuyou.common.cityChoose.bean.Area;
import com.ralbedor.fuyou.common.cityChoose.interfaces.CascadingMenuViewOnSelectListener;

import java.util.ArrayList;

public class CascadingMenuDialogFragment extends DialogFragment {

    private CascadingMenuView cascadingMenuView;
    private ArrayList<Area> areas = null;

    /**
     * One instance is shared until it is destroyed, so items and listener set by one caller remain
     * for the next caller unless that caller sets them again.
     */
    private static CascadingMenuDialogFragment instance = null;

    public static CascadingMenuDialogFragment getInstance() {
        if (instance == null) {
            // Created on the first call, and again only after onDestroy has cleared the previous
            // one.
            instance = new CascadingMenuDialogFragment();
        }
        return instance;
    }

    /**
     * Read only when onCreateDialog runs, so a list set after the dialog exists does not reach the
     * menu view already built.
     */
    public void setMenuItems(ArrayList<Area> areas) {
        this.areas = areas;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        getActivity().getLayoutInflater();
        cascadingMenuView = new CascadingMenuView(getActivity(), areas);
        cascadingMenuView.setCascadingMenuViewOnSelectListener(new MCascadingMenuViewOnSelectListener());
        builder.setView(cascadingMenuView);
        return builder.create();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The identity check keeps an older fragment's destruction from clearing a newer instance
        // created after it.
        if (instance == this) {
            instance = null;
        }
    }

    /**
     * Read at each selection rather than handed to the view, so it can be replaced even after the
     * dialog is built.
     */
    private CascadingMenuViewOnSelectListener menuViewOnSelectListener;

    public void setMenuViewOnSelectListener(
            CascadingMenuViewOnSelectListener menuViewOnSelectListener) {
        this.menuViewOnSelectListener = menuViewOnSelectListener;
    }

    class MCascadingMenuViewOnSelectListener implements
            CascadingMenuViewOnSelectListener {
        @Override
        public void getValue(Area area) {
            // With no listener set the selection is dropped, and unlike the popup window the
            // dialog is not dismissed here.
            if (menuViewOnSelectListener != null) {
                menuViewOnSelectListener.getValue(area);
            }
        }

        @Override
        public void getValue(Area province, Area city, Area district) {
            if (menuViewOnSelectListener != null) {
                menuViewOnSelectListener.getValue(province, city, district);
            }
        }
    }
}
