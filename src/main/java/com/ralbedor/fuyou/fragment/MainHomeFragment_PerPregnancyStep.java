/*
 * Shows a static step page inflated from fragment_main_home_step_pregnancy. Its header button
 * toggles the side menu when the host is MainActivity.
 */
package com.ralbedor.fuyou.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.ralbedor.fuyou.R;
import com.ralbedor.fuyou.activity.MainActivity;
import com.ralbedor.fuyou.base.FragmentBase;

public class MainHomeFragment_PerPregnancyStep extends FragmentBase {
	View fragView;
	
	@OnClick(R.id.id_head_back)
	public void onOpenMenuClick(View v){
		if(getActivity() instanceof MainActivity){
			((MainActivity)getActivity()).toggleMenu();
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater,ViewGroup container,Bundle savedInstanceState){
		fragView = inflater.inflate(R.layout.fragment_main_home_step_pregnancy,container,false);
		// Injection binds the @OnClick handler to the inflated view. Without it, the header button
		// does nothing.
		ViewUtils.inject(this,fragView);
		
		return fragView;
	}
}
