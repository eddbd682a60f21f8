/*
 * Calls setSlidingEnabled(false) on the inherited sm first, then passes the intent's extras as
 * arguments to a LuckyTimeActivityFragment2 given to transFragment.
 */
package com.ralbedor.fuyou.activity.luckyTime;

import android.os.Bundle;

import com.ralbedor.fuyou.base.SlidingMenuSimpleActivityExtend;
import com.ralbedor.fuyou.fragment.luckyTime.LuckyTimeActivityFragment2;

public class LuckyTimeActivity  extends SlidingMenuSimpleActivityExtend{
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		sm.setSlidingEnabled(false);
		transFragment(LuckyTimeActivityFragment2.getInstance(getIntent().getExtras()));
	}
}
