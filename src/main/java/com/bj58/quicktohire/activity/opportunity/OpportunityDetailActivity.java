/*
 * Shows a job's name, company, monthly salary and description. If the intent carries the whole
 * job, initViews shows it at once and initData sends no request. Otherwise initData asks the
 * server for the job by its id, and handleEntity shows the reply or shows a toast on failure.
 */
package com.bj58.quicktohire.activity.opportunity;

import android.view.View;
import android.widget.TextView;

import com.bj58.common.activity.BaseActivity;
import com.bj58.common.proxy.ProxyEntity;
import com.bj58.common.utils.ToastUtil;
import com.bj58.quicktohire.R;
import com.bj58.quicktohire.loader.JobListLoader;
import com.bj58.quicktohire.model.NewJobBean;

/**
 * The detail of the job passed in the extra "job", or loaded by its id (the extra "jobId").
 */
public class OpportunityDetailActivity extends BaseActivity {

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_opportunity_detail);
    }

    @Override
    protected void initViews() {
        // Absent when the screen was opened with only an id; the views then stay empty until the
        // reply arrives.
        NewJobBean job = (NewJobBean) getIntent().getSerializableExtra("job");
        if (job != null) {
            show(job);
        }
    }

    /**
     * Used by both paths; the salary gets a per-month unit suffix.
     */
    private void show(NewJobBean job) {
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
        // The same extra is checked again instead of being remembered from initViews. The id is
        // read as a long, defaulting to 0 when missing, and sent as a jobid parameter.
        if (getIntent().getSerializableExtra("job") == null) {
            // Opened with the job's id only: the job comes from the server.
            new JobListLoader(getHandler(), this).loadJobDetail("jobid=" + getIntent().getLongExtra("jobId", 0));
        }
    }

    @Override
    protected void handleEntity(ProxyEntity entity) {
        // Only error code 100 with data counts as success; anything else shows a toast and leaves
        // the views as they were.
        if (entity.getErrorCode() == 100 && entity.getData() != null) {
            show((NewJobBean) entity.getData());
        } else {
            ToastUtil.show(this, "哟，服务器开小差了~~~");
        }
    }
}
