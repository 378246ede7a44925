/*
 * When the filter popup of JobListActivity is dismissed, puts the arrow icon back on the right of
 * the filter button and returns its text to the normal color.
 */
package com.bj58.quicktohire.activity.opportunity;

import android.graphics.drawable.Drawable;
import android.widget.PopupWindow;

import com.bj58.quicktohire.R;

class JobListFilterDismissListener implements PopupWindow.OnDismissListener {
    final JobListActivity activity;

    JobListFilterDismissListener(JobListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        Drawable d = activity.getResources().getDrawable(R.drawable.ico_arrow);
        // Bounds must be set before setCompoundDrawables, because that method takes the drawable's
        // bounds as they stand.
        d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());// 设置边界
        activity.filterButton.setCompoundDrawables(null, null, d, null);
        activity.filterButton.setTextColor(activity.getResources().getColor(R.color.text__3));
    }
}
