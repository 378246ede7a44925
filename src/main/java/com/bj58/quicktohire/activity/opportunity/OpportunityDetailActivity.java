package com.bj58.quicktohire.activity.opportunity;

import android.view.View;
import android.widget.TextView;

import com.bj58.common.activity.BaseActivity;
import com.bj58.common.proxy.ProxyEntity;
import com.bj58.quicktohire.R;
import com.bj58.quicktohire.model.JobBean2;

/**
 * The detail of the job passed in the extra "job".
 */
public class OpportunityDetailActivity extends BaseActivity {

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_opportunity_detail);
    }

    @Override
    protected void initViews() {
        JobBean2 job = (JobBean2) getIntent().getSerializableExtra("job");
        if (job == null) {
            // Opened with the job's id only.
            ((TextView) findViewById(R.id.detail_job_name)).setText("职位编号: " + getIntent().getLongExtra("jobId", 0));
            return;
        }
        ((TextView) findViewById(R.id.detail_job_name)).setText(job.jobName);
        ((TextView) findViewById(R.id.detail_company)).setText(job.companyName);
        ((TextView) findViewById(R.id.detail_salary)).setText(job.salary + "元/月");
        ((TextView) findViewById(R.id.detail_description)).setText(job.description);
    }

    @Override
    protected void initListeners() {
        findViewById(R.id.detail_back).setOnClickListener(new View.OnClickListener() {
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
