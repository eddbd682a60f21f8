/*
 * Sets no layout of its own and passes a new PersonalCenterActivityFragment to the inherited
 * transFragment.
 */
package com.ralbedor.fuyou.activity;

import android.os.Bundle;

import com.ralbedor.fuyou.base.SlidingMenuSimpleActivityExtend;
import com.ralbedor.fuyou.fragment.PersonalCenterActivityFragment;

/**
 * 个人中心
 */
public class PersonalCenterActivity extends SlidingMenuSimpleActivityExtend {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		transFragment(new PersonalCenterActivityFragment());
	}
}
