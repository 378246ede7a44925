package com.bj58.quicktohire.activity.mine;

import android.view.View;
import android.widget.TextView;

import com.bj58.common.activity.BaseActivity;
import com.bj58.common.proxy.ProxyEntity;
import com.bj58.quicktohire.R;

/**
 * Shown after a work experience is saved (opened with extra "source" = "has"): a title and a message.
 */
public class ResumeCreateSuccessActivity extends BaseActivity {
    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_resume_create_success);
    }

    @Override
    protected void initViews() {
        ((TextView) findViewById(R.id.tv_title)).setText("简历创建成功");
        ((TextView) findViewById(R.id.tv_message)).setText("你的简历已创建");
    }

    @Override
    protected void initListeners() {
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
