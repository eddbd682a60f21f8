/*
 * Inflates the activity_pregnancy_step4 layout on the inherited base activity and adds no
 * behavior.
 */
package com.ralbedor.fuyou.activity.pregnancyStep;

import android.os.Bundle;

import com.ralbedor.fuyou.R;
import com.ralbedor.fuyou.base.SlidingMenuSimpleActivityExtend;

public class PregnancyStep4Activity extends SlidingMenuSimpleActivityExtend{

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pregnancy_step4);
	}

}
