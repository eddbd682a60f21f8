/*
 * Hosts one result fragment built from the launching intent's extras and passed to transFragment,
 * instead of setting a layout of its own. getExtras returns null when the intent carried none.
 */
package com.ralbedor.fuyou.activity.dataModelResult;

import android.os.Bundle;

import com.ralbedor.fuyou.base.SlidingMenuSimpleActivityExtend;
import com.ralbedor.fuyou.fragment.dataModelResult.DataModelResultActivityFragment;

public class DataModelResultActivity extends SlidingMenuSimpleActivityExtend {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        transFragment(DataModelResultActivityFragment.getInstance(getIntent().getExtras()));
    }

}
