package com.bj58.quicktohire.activity.opportunity;

import android.widget.TextView;

import com.bj58.common.activity.BaseActivity;
import com.bj58.common.proxy.ProxyEntity;

/**
 * Shown after a successful application: the job's chat group is open to the user.
 */
public class ChatApplyActivity extends BaseActivity {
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
        textView.setText("报名成功，可以加入群聊了");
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
