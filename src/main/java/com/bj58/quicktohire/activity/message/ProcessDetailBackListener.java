/*
 * Back-button handler for NewProcessDetailActivity; it finishes the activity with the start_anim
 * and close_anim transition.
 */
package com.bj58.quicktohire.activity.message;

import android.view.View;

import com.bj58.quicktohire.R;

class ProcessDetailBackListener implements View.OnClickListener {
    final NewProcessDetailActivity activity;

    ProcessDetailBackListener(NewProcessDetailActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
        activity.overridePendingTransition(R.anim.start_anim, R.anim.close_anim);
    }
}
