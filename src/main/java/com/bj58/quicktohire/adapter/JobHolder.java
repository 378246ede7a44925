/*
 * Holds the job, salary, company and distance views of one job row.
 */
package com.bj58.quicktohire.adapter;

import android.widget.TextView;

class JobHolder {
    TextView jobView;
    TextView salaryView;
    TextView companyView;
    TextView distanceView;

    JobHolder(JobAdapter adapter) {
    }
}
