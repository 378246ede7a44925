/*
 * Handles a tap on a recommended job row by opening that job's detail screen with the job id.
 */
package com.bj58.quicktohire.activity.message;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.bj58.quicktohire.activity.opportunity.OpportunityDetailActivity;

/**
 * A recommended job row opens the job's detail. Position 0 is the header.
 */
class RecommendJobItemClickListener implements AdapterView.OnItemClickListener {
    final NewProcessDetailActivity activity;

    RecommendJobItemClickListener(NewProcessDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(activity, OpportunityDetailActivity.class);
        // Position 0 is the header, so the row at position 3 maps to recommendJobs index 2.
        intent.putExtra("jobId", activity.recommendJobs.get(position - 1).id);
        activity.startActivity(intent);
    }
}
