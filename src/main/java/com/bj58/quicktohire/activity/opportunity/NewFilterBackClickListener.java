/*
 * Click handler holding a NewFilterActivity; it finishes that activity without setting a result.
 */
package com.bj58.quicktohire.activity.opportunity;

import android.view.View;

/**
 * The back icon closes the screen with no result.
 */
class NewFilterBackClickListener implements View.OnClickListener {
    private final NewFilterActivity activity;

    NewFilterBackClickListener(NewFilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
