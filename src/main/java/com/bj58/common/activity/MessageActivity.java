/*
 * Subclasses supply only the message text, plus an optional title that defaults to empty. The
 * fixed layout, the two text views and a back button that finishes the screen are all set up
 * through BaseActivity's init hooks. initData and handleEntity are left empty, so the screen loads
 * nothing and ignores proxy results.
 */
package com.bj58.common.activity;

import android.view.View;
import android.widget.TextView;

import com.bj58.common.proxy.ProxyEntity;
import com.bj58.quicktohire.R;

/**
 * A screen that shows one message under a title bar with a back button.
 */
public abstract class MessageActivity extends BaseActivity {

    protected abstract String getMessageText();

    protected String getTitleText() {
        return "";
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_message);
    }

    @Override
    protected void initViews() {
        ((TextView) findViewById(R.id.tv_title)).setText(getTitleText());
        ((TextView) findViewById(R.id.tv_message)).setText(getMessageText());
    }

    @Override
    protected void initListeners() {
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes this screen and returns to whatever was beneath it.
                finish();
            }
        });
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void handleEntity(ProxyEntity entity) {
    }
}
