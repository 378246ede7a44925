/*
 * Opens a home-list job's detail. The tapped position indexes ChanceFragment's jobList, and the
 * job's id and the job itself are put on the intent for OpportunityDetailActivity.
 */
package com.bj58.quicktohire.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.bj58.quicktohire.activity.opportunity.OpportunityDetailActivity;
import com.bj58.quicktohire.model.NewJobBean;

/** A job of the home list opens its detail. */
class JobItemClickListener implements AdapterView.OnItemClickListener {
    private final ChanceFragment fragment;

    JobItemClickListener(ChanceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position must match jobList's order, with no header rows ahead of it.
        NewJobBean job = fragment.jobList.get(position);
        Intent intent = new Intent(fragment.context, OpportunityDetailActivity.class);
        intent.putExtra("jobId", job.id);
        intent.putExtra("job", job);
        fragment.context.startActivity(intent);
    }
}
