/*
 * Shows a cascading area menu in a PopupWindow that fills the screen. The constructor stores the
 * context and areas and calls init, which builds the CascadingMenuView, sets it as content with
 * full width and height, and attaches an inner adapter. The adapter passes each selection to the
 * caller's listener and then dismisses the window.
 */
package com.ralbedor.fuyou.common.cityChoose;

import android.content.Context;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.ralbedor.fuyou.common.cityChoose.bean.Area;
import com.ralbedor.fuyou.common.cityChoose.interfaces.CascadingMenuViewOnSelectListener;

import java.util.ArrayList;

public class CascadingMenuPopWindow extends PopupWindow {

    private CascadingMenuView cascadingMenuView;
    private ArrayList<Area> areas = null;
    private Context context;

    public CascadingMenuPopWindow(Context context, ArrayList<Area> areas) {
        super(context);
        this.context = context;
        this.areas = areas;
        init();
    }

    /**
     * Only stores the list; the view built by init keeps the old areas unless init is called
     * again.
     */
    public void setMenuItems(ArrayList<Area> areas) {
        this.areas = areas;
    }

    /**
     * Each call replaces the content with a new menu view built from the current areas and rewires
     * the adapter.
     */
    public void init() {
        cascadingMenuView = new CascadingMenuView(context, areas);
        setContentView(cascadingMenuView);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        cascadingMenuView.setCascadingMenuViewOnSelectListener(new MCascadingMenuViewOnSelectListener());
    }

    private CascadingMenuViewOnSelectListener menuViewOnSelectListener;

    public void setMenuViewOnSelectListener(
            CascadingMenuViewOnSelectListener menuViewOnSelectListener) {
        this.menuViewOnSelectListener = menuViewOnSelectListener;
    }

    class MCascadingMenuViewOnSelectListener implements
            CascadingMenuViewOnSelectListener {
        @Override
        public void getValue(Area area) {
            // The window closes only when a listener is set; with none, a selection leaves it
            // open.
            if (menuViewOnSelectListener != null) {
                menuViewOnSelectListener.getValue(area);
                dismiss();
            }
        }

        @Override
        public void getValue(Area province, Area city, Area district) {
            if (menuViewOnSelectListener != null) {
                menuViewOnSelectListener.getValue(province, city, district);
                dismiss();
            }
        }
    }

}
