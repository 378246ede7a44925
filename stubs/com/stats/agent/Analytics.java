package com.stats.agent;

import android.content.Context;

/**
 * Stand-in for the statistics SDK: events are accepted and dropped.
 */
public class Analytics {

    public static void logEvent(Context context, String event) {
    }
}
