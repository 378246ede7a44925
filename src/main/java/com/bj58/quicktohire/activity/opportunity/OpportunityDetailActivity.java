package com.bj58.quicktohire.activity.opportunity;

import android.widget.TextView;

import com.bj58.common.activity.BaseActivity;
import com.bj58.common.proxy.ProxyEntity;

/**
 * A job's detail: its name and id ("jobName", "jobId").
 */
public class OpportunityDetailActivity extends BaseActivity {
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
        textView.setText(getIntent().getStringExtra("jobName") + "\n职位编号: " + getIntent().getLongExtra("jobId", 0));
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
