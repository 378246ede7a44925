/*
 * Static settings for the trace upload: the server path, the interval between uploads, and two log
 * files in the app's files directory.
 */
package com.bj58.sdk_soonpoint.trace;

import java.io.File;

import com.bj58.sdk_soonpoint.alarm.AlarmTaskManager;

/**
 * Where the trace log lives, where it goes and how often.
 */
public class TraceConfig {
    /** Upload path under ServerConfig.baseUrl. */
    public static String uploadPath = "trace/upload";
    /** Time between two uploads in milliseconds; the server resets it. */
    public static int sleepInterval = 5 * 60 * 1000;

    /** The trace log in the app's files directory. */
    public static String getLogPath() {
        // Needs AlarmTaskManager.init to have run, because the directory comes from its context.
        return new File(AlarmTaskManager.getInstance().getContext().getFilesDir(), "trace.log").getPath();
    }

    /** The log kept from failed uploads. */
    public static String getTempLogPath() {
        return new File(AlarmTaskManager.getInstance().getContext().getFilesDir(), "trace_temp.log").getPath();
    }
}
