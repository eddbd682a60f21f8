/*
 * Shows the message-list layout with no data bound to it; the only behaviour is the back button,
 * which finishes the activity.
 */
package com.ralbedor.fuyou.activity;

import android.os.Bundle;
import android.view.View;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.ralbedor.fuyou.R;
import com.ralbedor.fuyou.base.SlidingMenuSimpleActivityExtend;

/**
 * 我的消息：应用本地没有保存推送消息，显示空状态
 */
public class MessageListActivity extends SlidingMenuSimpleActivityExtend {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_list);
        // Injection also binds the @OnClick handler below; without it the back button would do
        // nothing.
        ViewUtils.inject(this);
    }

    @OnClick(R.id.actionbar_back)
    public void onBackClick(View v) {
        finish();
    }
}
