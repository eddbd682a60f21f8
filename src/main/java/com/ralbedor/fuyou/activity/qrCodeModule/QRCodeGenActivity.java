/*
 * Hosts the barcode screen: after the base activity's setup, it hands a new fragment built from
 * the launching intent's extras to the base class's transFragment.
 */
package com.ralbedor.fuyou.activity.qrCodeModule;

import android.os.Bundle;

import com.ralbedor.fuyou.base.SlidingMenuSimpleActivityExtend;

public class QRCodeGenActivity extends SlidingMenuSimpleActivityExtend {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        transFragment(QRCodeGenActivityFragment.getInstance(getIntent().getExtras()));
    }
}
