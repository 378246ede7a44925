/*
 * Click handler for a control of IntelligentFilterActivity; it finishes that activity and sets no
 * result of its own.
 */
package com.bj58.quicktohire.activity.opportunity;

import android.view.View;

/**
 * The back icon closes the screen with no result.
 */
class IntelligentFilterBackClickListener implements View.OnClickListener {
    private final IntelligentFilterActivity activity;

    IntelligentFilterBackClickListener(IntelligentFilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
