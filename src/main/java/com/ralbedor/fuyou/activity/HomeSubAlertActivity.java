/*
 * Builds HomeSubAlertActivityFragment from the launching intent's extras and hands it to the
 * inherited transFragment, after the base onCreate has run.
 */
package com.ralbedor.fuyou.activity;

import android.os.Bundle;

import com.ralbedor.fuyou.base.SlidingMenuSimpleActivityExtend;
import com.ralbedor.fuyou.fragment.HomeSubAlertActivityFragment;

public class HomeSubAlertActivity extends SlidingMenuSimpleActivityExtend {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		transFragment(HomeSubAlertActivityFragment.getInstance(getIntent().getExtras()));
	}
}
