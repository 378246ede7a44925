/*
 * Counts one timer tick. It stops the timer once the count has reached tickCount; otherwise it
 * raises the count and posts it to the handler.
 */
package com.bj58.quicktohire.activity.freetel;

import android.os.Message;

import java.util.TimerTask;

/**
 * One timer tick: the arc grows by one step until it reaches tickCount (six steps a minute).
 */
class CountdownTask extends TimerTask {
    private final FreeTimeActivity activity;

    CountdownTask(FreeTimeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // With tickCount 3, runs one to three post 1, 2 and 3, and the fourth run stops the timer.
        if (activity.counter >= activity.tickCount) {
            activity.stopTimer();
            return;
        }
        activity.counter++;
        // run executes on the timer's thread, so the new count goes through the handler instead of
        // touching the views directly.
        Message msg = activity.handler.obtainMessage();
        msg.arg1 = activity.counter;
        activity.handler.sendMessage(msg);
    }
}
