/*
 * Handles a tap on the reply button by moving the focus into the comment input.
 */
package com.bj58.quicktohire.activity.circle;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * The reply button moves the focus into the comment input.
 */
class ReplyClickListener implements OnClickListener {
    final DynamicDetailActivity activity;

    ReplyClickListener(DynamicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.commentInput.requestFocus();
    }
}
