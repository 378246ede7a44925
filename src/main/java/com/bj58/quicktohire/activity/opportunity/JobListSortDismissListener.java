/*
 * Resets the sort button of JobListActivity when its popup is dismissed. The arrow icon goes back
 * on the button's right and the text returns to the normal color.
 */
package com.bj58.quicktohire.activity.opportunity;

import android.graphics.drawable.Drawable;
import android.widget.PopupWindow;

import com.bj58.quicktohire.R;

class JobListSortDismissListener implements PopupWindow.OnDismissListener {

    final JobListActivity activity;

    JobListSortDismissListener(JobListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        Drawable d = activity.getResources().getDrawable(R.drawable.ico_arrow);
        // setCompoundDrawables uses existing bounds, so the minimum size is applied here first.
        d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());// 设置边界
        activity.sortButton.setCompoundDrawables(null, null, d, null);
        activity.sortButton.setTextColor(activity.getResources().getColor(R.color.text__3));
    }
}
