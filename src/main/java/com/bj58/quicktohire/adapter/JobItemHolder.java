/*
 * Holds the views of one job list row: the logo, the text fields including the two "more"
 * variants, a tag flow group and a line view.
 */
package com.bj58.quicktohire.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bj58.common.view.flowlayout.FlowGroupView;

class JobItemHolder {
    ImageView logoView;
    TextView nameView, infoView, jobView, distanceView, salaryView, nameMoreView, jobMoreView;
    FlowGroupView tagGroup;
    View lineView;

    JobItemHolder(JobListAdapter adapter) {
    }
}
