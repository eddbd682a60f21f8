/*
 * Inflates activity_down_syndrome_check as a static screen over the inherited base activity; it
 * reads nothing from the intent.
 */
package com.ralbedor.fuyou.activity.pregnancyStep;

import android.os.Bundle;

import com.ralbedor.fuyou.R;
import com.ralbedor.fuyou.base.SlidingMenuSimpleActivityExtend;

public class DownSyndromeCheckActivity extends SlidingMenuSimpleActivityExtend{

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_down_syndrome_check);
	}

}
