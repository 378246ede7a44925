/*
 * Opens OpportunityDetailActivity for the job card currently shown, passing its job id and job
 * name as extras.
 */
package com.bj58.quicktohire.adapter;

import android.content.Intent;
import android.view.View;

import com.bj58.quicktohire.activity.opportunity.OpportunityDetailActivity;
import com.bj58.quicktohire.model.HomePagerModel;

/**
 * A tap on a job card opens the job's detail.
 */
class HomePagerContentClickListener implements View.OnClickListener {
    private final HomePagerAdapter adapter;

    HomePagerContentClickListener(HomePagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // The job comes from the adapter's current position at tap time, not from the view that
        // was tapped, so the page on screen must match that position.
        HomePagerModel job = adapter.jobs.get(adapter.getCurrentPosition());
        Intent intent = new Intent(adapter.context, OpportunityDetailActivity.class);
        intent.putExtra("jobId", job.getlJobId());
        intent.putExtra("jobName", job.getsJob());
        adapter.context.startActivity(intent);
    }
}
