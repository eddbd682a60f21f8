/*
 * Builds HomeSubServiceFlowActivityFragment from the launching intent's extras and hands it to the
 * inherited transFragment, after the base onCreate has run.
 */
package com.ralbedor.fuyou.activity;

import android.os.Bundle;

import com.ralbedor.fuyou.base.SlidingMenuSimpleActivityExtend;
import com.ralbedor.fuyou.fragment.HomeSubServiceFlowActivityFragment;

public class HomeSubServiceFlowActivity extends SlidingMenuSimpleActivityExtend {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		transFragment(HomeSubServiceFlowActivityFragment.getInstance(getIntent().getExtras()));
	}
}
