/*
 * Opens InternetOfThingsReadDataActivityFragmentV2 through the inherited transFragment and passes
 * it an empty Bundle, ignoring any extras on the launching intent.
 */
package com.ralbedor.fuyou.activity.internetOfThingsReadData;

import android.os.Bundle;

import com.ralbedor.fuyou.base.SlidingMenuSimpleActivityExtend;
import com.ralbedor.fuyou.fragment.internetOfThingsReadData.InternetOfThingsReadDataActivityFragmentV2;

public class InternetOfThingsReadDataActivity  extends SlidingMenuSimpleActivityExtend{
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		transFragment(InternetOfThingsReadDataActivityFragmentV2.getInstance(new Bundle()));
	}
}
