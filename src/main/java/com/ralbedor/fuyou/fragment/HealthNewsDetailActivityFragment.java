/*
 * Displays one health news article passed in through the host activity's intent as a serialized
 * DSubstanceBean. The title, author line, image and body text are filled from it. The back button
 * finishes the host, and the reply button opens the reply screen. When no bean is in the intent,
 * the views keep whatever the layout gives them.
 */
package com.ralbedor.fuyou.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.ralbedor.fuyou.R;
import com.ralbedor.fuyou.activity.HealthNewsReplyActivity;
import com.ralbedor.fuyou.api.Api;
import com.ralbedor.fuyou.base.FragmentBase;
import com.ralbedor.fuyou.bean.DSubstanceBean;
import com.ralbedor.fuyou.utils.MyBitmapDisplayConfig;

public class HealthNewsDetailActivityFragment extends FragmentBase {
    View fragView;
    DSubstanceBean bean;

    @ViewInject(R.id.news_detail_title)
    TextView title;
    @ViewInject(R.id.news_detail_author)
    TextView author;
    @ViewInject(R.id.news_detail_image)
    ImageView image;
    @ViewInject(R.id.news_detail_content)
    TextView content;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        fragView = inflater.inflate(R.layout.fragment_health_news_detail, container, false);
        ViewUtils.inject(this, fragView);

        // The extra is stored under the bean class's simple name, the same key
        // HealthNewsListActivityFragment uses when it opens this screen.
        bean = (DSubstanceBean) getActivity().getIntent().getSerializableExtra(DSubstanceBean.class.getSimpleName());
        if(bean != null){
            title.setText(bean.SS_TITLE);
            // Author and release time share one line joined by two spaces; for example, author "A"
            // with time "T" shows as "A  T".
            author.setText(bean.SS_AUTHOR_NAME + "  " + bean.SS_RELEASE_TIME);
            // SS_IMG is appended to the API base URL, so it must be a path relative to that base;
            // the square default display config is used for loading.
            new BitmapUtils(getActivity()).display(image, Api.getBASEURL(getActivity()) + bean.SS_IMG,
                    MyBitmapDisplayConfig.GetDefaultSquareBitmapDisplayConfig(getActivity()));
            content.setText(bean.SS_CONTENT);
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
