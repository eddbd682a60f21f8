/*
 * An activity on the sliding-menu base whose only work is inflating the all-pregnancy-record
 * content layout. It adds no handlers or state.
 */
package com.ralbedor.fuyou.activity.allPregnancyRecord;

import android.os.Bundle;

import com.ralbedor.fuyou.R;
import com.ralbedor.fuyou.base.SlidingMenuSimpleActivityExtend;

public class AllPregnancyRecordActivity extends SlidingMenuSimpleActivityExtend {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.content_all_pregnancy_record);
    }

}
