package com.bj58.chat.group;

import android.widget.TextView;

import com.bj58.common.activity.BaseActivity;
import com.bj58.common.proxy.ProxyEntity;

/**
 * The chat of one job group ("groupId").
 */
public class GroupChatActivity extends BaseActivity {
    TextView textView;

    @Override
    protected void initLayout() {
        textView = new TextView(this);
        textView.setPadding(40, 120, 40, 40);
        textView.setTextSize(18);
        setContentView(textView);
    }

    @Override
    protected void initViews() {
        textView.setText("群聊 " + getIntent().getStringExtra("groupId"));
    }

    @Override
    protected void initListeners() {
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void handleEntity(ProxyEntity entity) {
    }
}
