/*
 * Watches the comment input and marks the send button as selected whenever the input holds text.
 */
package com.bj58.quicktohire.activity.circle;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * The send button is shown as selected while the input holds text.
 */
class CommentTextWatcher implements TextWatcher {
    final DynamicDetailActivity activity;

    CommentTextWatcher(DynamicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Because the text is trimmed, input made only of spaces leaves the button unselected.
        activity.sendButton.setSelected(activity.commentInput.getText().toString().trim().length() > 0);
    }
}
