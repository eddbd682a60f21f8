/*
 * Insurance calculation screen opened by the commit button of CalcuElementActivity. It only
 * inflates its layout on the sliding-menu base.
 */
package com.ralbedor.fuyou.activity.extendService;

import android.os.Bundle;

import com.ralbedor.fuyou.R;
import com.ralbedor.fuyou.base.SlidingMenuSimpleActivityExtend;

public class CalcInsuranceActivity extends SlidingMenuSimpleActivityExtend {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calc_insurance);
    }
}
