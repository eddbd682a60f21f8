/*
 * Inflates the fixed activity_health_detail_test1 layout over the inherited base activity; it
 * reads nothing from the intent and holds no state.
 */
package com.ralbedor.fuyou.activity.healthDetail;

import android.os.Bundle;

import com.ralbedor.fuyou.R;
import com.ralbedor.fuyou.base.SlidingMenuSimpleActivityExtend;

public class HealthDetailTest1Activity extends SlidingMenuSimpleActivityExtend{

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_health_detail_test1);
	}

}
