/*
 * Handles touches on the detail list by hiding the keyboard first.
 */
package com.bj58.quicktohire.activity.circle;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

/**
 * Touching the list hides the keyboard; the list still scrolls.
 */
class ListTouchListener implements OnTouchListener {
    final DynamicDetailActivity activity;

    ListTouchListener(DynamicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        activity.hideKeyboard();
        // Returning false leaves the event unconsumed, so the list still receives it and scrolls.
        return false;
    }
}
