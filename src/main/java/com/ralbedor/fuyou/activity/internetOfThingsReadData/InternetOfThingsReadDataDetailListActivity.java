/*
 * Forwards the launching intent's extras, unchanged, as the arguments of an
 * InternetOfThingsReadDataDetailListFragment, then hands that fragment to the inherited
 * transFragment; the activity keeps no fields.
 */
package com.ralbedor.fuyou.activity.internetOfThingsReadData;

import android.os.Bundle;

import com.ralbedor.fuyou.base.SlidingMenuSimpleActivityExtend;
import com.ralbedor.fuyou.fragment.internetOfThingsReadData.InternetOfThingsReadDataDetailListFragment;

public class InternetOfThingsReadDataDetailListActivity  extends SlidingMenuSimpleActivityExtend{
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		transFragment(InternetOfThingsReadDataDetailListFragment.getInstance(getIntent().getExtras()));
	}
}
