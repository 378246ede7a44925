/*
 * Applies each count posted by CountdownTask to the progress arc, on the thread the handler
 * belongs to.
 */
package com.bj58.quicktohire.activity.freetel;

import android.os.Handler;
import android.os.Message;

/**
 * Moves the arc to the count the timer has reached, on the main thread.
 */
class TimerHandler extends Handler {
    private final FreeTimeActivity activity;

    TimerHandler(FreeTimeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // arg1 carries the counter value the task reached.
        activity.progressBar.setProgress(msg.arg1);
    }
}
