/*
 * Binds QRCodeGenActivityFragment's views inside a root source. inject looks up the two image
 * views and the caption text view by id and routes clicks on the back button to the fragment's
 * onBackClick. reset nulls the three view fields so the fragment drops its references once its
 * view is gone.
 */
package com.ralbedor.fuyou.activity.qrCodeModule;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralbedor.fuyou.R;

public class QRCodeGenActivityFragment$$ViewInjector {

    public static void inject(ButterKnife.Finder finder, final QRCodeGenActivityFragment target, Object source) {

        View view;
        view = finder.findRequiredView(source, R.id.bar_code, "field 'barCode'");

        target.barCode = (ImageView) view;

        view = finder.findRequiredView(source, R.id.qr_code, "field 'qrCode'");

        target.qrCode = (ImageView) view;

        view = finder.findRequiredView(source, R.id.infoText, "field 'infoText'");

        target.infoText = (TextView) view;

        // The description string names the bound method in ButterKnife's error if the back button
        // id is missing from the layout.
        view = finder.findRequiredView(source, R.id.actionbar_back, "method 'onBackClick'");

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                target.onBackClick();
            }
        });
    }

    /**
     * Only the three fields are cleared; the back button keeps its listener, which dies with the
     * view.
     */
    public static void reset(QRCodeGenActivityFragment target) {

        target.barCode = null;
        target.qrCode = null;
        target.infoText = null;
    }
}
