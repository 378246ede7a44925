/*
 * Takes the period chosen in the date picker, stores its start and end on the activity, shows them
 * and hides the start-time error.
 */
package com.bj58.quicktohire.activity.mine;

import android.view.View;

import com.bj58.quicktohire.view.DatePickerDialog;

/**
 * Keeps the picked period as "yyyy-MM" dates, shows it and clears its error.
 */
class DateSelectListener implements DatePickerDialog.OnDateSelectListener {
    private final AddExperienceActivity activity;

    DateSelectListener(AddExperienceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSelect(String startYear, String startMonth, String endYear, String endMonth) {
        // Year and month are joined with a hyphen exactly as the picker passes them, so any
        // padding comes from the picker.
        activity.startDate = startYear + "-" + startMonth;
        activity.endDate = endYear + "-" + endMonth;
        // Both ends of the period are shown together, in the start-time field.
        activity.startTimeText.setText(activity.startDate + " 至 " + activity.endDate);
        activity.startTimeError.setVisibility(View.GONE);
    }
}
