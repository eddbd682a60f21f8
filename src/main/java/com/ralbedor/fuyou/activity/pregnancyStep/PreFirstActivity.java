/*
 * Copies two serialized request objects from the launching intent into the arguments of a
 * PreFirstActivityFragment, then hands that fragment to the inherited transFragment.
 */
package com.ralbedor.fuyou.activity.pregnancyStep;

import android.os.Bundle;

import com.lidroid.xutils.util.LogUtils;
import com.ralbedor.fuyou.base.SlidingMenuSimpleActivityExtend;
import com.ralbedor.fuyou.bean.request.PerEnteringPregnancyRecordBaseInfoRequest;
import com.ralbedor.fuyou.bean.request.PerEnteringPregnantPreFirstRequest;
import com.ralbedor.fuyou.fragment.pregnancyStep.PreFirstActivityFragment;

public class PreFirstActivity extends SlidingMenuSimpleActivityExtend {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Each object is stored under its class's getSimpleName(), the same key it is read from in
		// the intent extras.
		Bundle b = new Bundle();
		/**
		 * 得到录入本次妊娠信息传递来的对象
		 */
		PerEnteringPregnancyRecordBaseInfoRequest baseInfoRequest=(PerEnteringPregnancyRecordBaseInfoRequest) getIntent().getSerializableExtra(PerEnteringPregnancyRecordBaseInfoRequest.class.getSimpleName());
		// A missing extra reads as null; it is logged and passed on unchanged.
		LogUtils.i("传递的值--->"+baseInfoRequest);
		
		// Read the same way as the first object; if absent it is null and null is stored in the
		// bundle.
		PerEnteringPregnantPreFirstRequest  preFirstRequest =(PerEnteringPregnantPreFirstRequest)getIntent().getSerializableExtra(PerEnteringPregnantPreFirstRequest.class.getSimpleName());

		
		
		b.putSerializable(PerEnteringPregnancyRecordBaseInfoRequest.class.getSimpleName(), baseInfoRequest);
		b.putSerializable(PerEnteringPregnantPreFirstRequest.class.getSimpleName(), preFirstRequest);

		transFragment(PreFirstActivityFragment.getInstance(b));
	}	

}
