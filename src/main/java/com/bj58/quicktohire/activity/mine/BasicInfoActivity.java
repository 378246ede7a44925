package com.bj58.quicktohire.activity.mine;

import android.widget.TextView;

import com.bj58.common.activity.BaseActivity;
import com.bj58.common.proxy.ProxyEntity;

/**
 * Basic info to fill in before an online application: shows the job it was opened for ("jobId") and where from ("source").
 */
public class BasicInfoActivity extends BaseActivity {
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
        textView.setText("请先完善基本信息\n职位: " + getIntent().getLongExtra("jobId", 0) + "\n来源: " + getIntent().getStringExtra("source"));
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
