/*
 * Shows service organization details by passing the launching intent's extras to
 * ServiceOrgDetailActivityFragment.getInstance and placing the result through the base class's
 * transFragment, without setting a layout itself.
 */
package com.ralbedor.fuyou.activity;

import android.os.Bundle;

import com.ralbedor.fuyou.base.SlidingMenuSimpleActivityExtend;
import com.ralbedor.fuyou.fragment.ServiceOrgDetailActivityFragment;

/**
 * 服务机构详情界面
 */
public class ServiceOrgDetailActivity extends SlidingMenuSimpleActivityExtend{

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        transFragment(ServiceOrgDetailActivityFragment.getInstance(getIntent().getExtras()));
    }
}
