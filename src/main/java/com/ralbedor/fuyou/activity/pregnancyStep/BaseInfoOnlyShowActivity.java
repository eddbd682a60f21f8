/*
 * Builds a BaseInfoShowActivityFragment from the launching intent's extras, hands it to the
 * inherited transFragment, and then calls setSlidingEnabled(false) on the inherited sm.
 */
package com.ralbedor.fuyou.activity.pregnancyStep;

import android.os.Bundle;

import com.ralbedor.fuyou.base.SlidingMenuSimpleActivityExtend;
import com.ralbedor.fuyou.fragment.pregnancyStep.BaseInfoShowActivityFragment;

public class BaseInfoOnlyShowActivity extends SlidingMenuSimpleActivityExtend {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		transFragment(BaseInfoShowActivityFragment.getInstance(getIntent().getExtras()));
		sm.setSlidingEnabled(false);
	}

}
