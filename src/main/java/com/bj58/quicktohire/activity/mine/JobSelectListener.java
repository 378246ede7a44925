/*
 * Puts the job picked in the job picker into the job field and hides the job error.
 */
package com.bj58.quicktohire.activity.mine;

import android.view.View;

import com.bj58.quicktohire.view.JobPickerDialog;

/**
 * Shows the picked job and clears its error.
 */
class JobSelectListener implements JobPickerDialog.OnJobSelectListener {
    private final AddExperienceActivity activity;

    JobSelectListener(AddExperienceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onJobSelect(String name) {
        // The name is shown exactly as the picker passes it.
        activity.jobText.setText(name);
        activity.jobError.setVisibility(View.GONE);
    }
}
