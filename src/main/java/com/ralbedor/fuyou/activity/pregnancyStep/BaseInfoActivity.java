/*
 * Passes the launching intent's extras to a BaseInfoLocalSaveModeActivityFragment, hands it to the
 * inherited transFragment, and only afterwards calls setSlidingEnabled(false) on sm.
 */
package com.ralbedor.fuyou.activity.pregnancyStep;

import android.os.Bundle;

import com.ralbedor.fuyou.base.SlidingMenuSimpleActivityExtend;
import com.ralbedor.fuyou.fragment.pregnancyStep.BaseInfoLocalSaveModeActivityFragment;

public class BaseInfoActivity extends SlidingMenuSimpleActivityExtend {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		transFragment(BaseInfoLocalSaveModeActivityFragment
				.getInstance(getIntent().getExtras()));
		sm.setSlidingEnabled(false);

	}
}
