package com.ralbedor.fuyou.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.ralbedor.fuyou.R;
import com.ralbedor.fuyou.activity.HealthNewsReplyActivity;
import com.ralbedor.fuyou.base.FragmentBase;
import com.ralbedor.fuyou.bean.DSubstanceBean;

/**
 * The bean is read from the host activity's intent under its simple class name.
 * HealthNewsListActivityFragment puts the clicked item under that same key.
 */
public class HealthNewsDetailActivityFragment extends FragmentBase {
    View fragView;
    DSubstanceBean bean;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        fragView = inflater.inflate(R.layout.fragment_health_news_detail, container, false);
        ViewUtils.inject(this, fragView);

        // Null when the activity was started without the extra.
        bean = (DSubstanceBean) getActivity().getIntent().getSerializableExtra(DSubstanceBean.class.getSimpleName());
        if(bean != null){

        }

        return fragView;
    }

    @OnClick(R.id.actionbar_back_btn)
    public void onBackClick(View v){
        finish();
    }

    @OnClick(R.id.ui_health_news_detail_reply_btn)
    public void onReplyClick(View v){
        startActivity(HealthNewsReplyActivity.class);
    }
}
