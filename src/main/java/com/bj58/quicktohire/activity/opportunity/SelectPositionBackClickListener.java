/*
 * Closes SelectPositionActivity on a back tap. No setResult call is made here, so the caller gets
 * any result set earlier, or Android's default cancelled result.
 */
package com.bj58.quicktohire.activity.opportunity;

import android.view.View;

/**
 * The back icon closes the screen with no result.
 */
class SelectPositionBackClickListener implements View.OnClickListener {
    private final SelectPositionActivity activity;

    SelectPositionBackClickListener(SelectPositionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
