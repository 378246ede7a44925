package com.bj58.quicktohire.activity.mine;

import android.view.View;
import android.widget.TextView;

import com.bj58.common.activity.BaseActivity;
import com.bj58.common.proxy.ProxyEntity;
import com.bj58.quicktohire.R;

/**
 * Shown after a work experience is saved (opened with extra "source" = "add"): a title and a message.
 */
public class ShowExperienceActivity extends BaseActivity {
    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_show_experience);
    }

    @Override
    protected void initViews() {
        ((TextView) findViewById(R.id.tv_title)).setText("工作经验");
        ((TextView) findViewById(R.id.tv_message)).setText("工作经验已保存");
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
