/*
 * Shows the activity_health_news_sub_topic layout once the base onCreate has run; it binds no
 * views and reads no intent extras.
 */
package com.ralbedor.fuyou.activity;

import android.os.Bundle;

import com.ralbedor.fuyou.R;
import com.ralbedor.fuyou.base.SlidingMenuSimpleActivityExtend;

public class HealthNewsSubTopicActivity extends SlidingMenuSimpleActivityExtend {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_health_news_sub_topic);
	}

}
