/*
 * Handles taps on the comment input by moving the cursor to the end of whatever text is already
 * there.
 */
package com.bj58.quicktohire.activity.circle;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * A tap on the comment input puts the cursor at the end of its text.
 */
class CommentClickListener implements OnClickListener {
    final DynamicDetailActivity activity;

    CommentClickListener(DynamicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Text length is one past the last character, so the caret lands after the text.
        activity.commentInput.setSelection(activity.commentInput.getText().length());
    }
}
