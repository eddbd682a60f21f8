/*
 * Inflates the static activity_lucky_time_text layout on the inherited base activity and adds no
 * further behavior.
 */
package com.ralbedor.fuyou.activity.luckyTime;

import android.os.Bundle;

import com.ralbedor.fuyou.R;
import com.ralbedor.fuyou.base.SlidingMenuSimpleActivityExtend;

public class LuckyTimeTextActivity extends SlidingMenuSimpleActivityExtend{

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lucky_time_text);
	}

}
