package com.bj58.quicktohire.activity.opportunity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * The job detail screen, opened with the extra "jobId" (long).
 */
public class OpportunityDetailActivity extends Activity {
    long jobId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        jobId = getIntent().getLongExtra("jobId", 0);
        TextView view = new TextView(this);
        view.setText("职位 " + jobId);
        setContentView(view);
    }
}
