/*
 * Reports page events to MobclickAgent when AppConfig.analyticsEnabled is set, and times a page
 * between start and finish through one static map of start times keyed by page name.
 */
package com.bj58.quicktohire.utils;

import android.content.Context;

import com.bj58.quicktohire.config.AppConfig;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * Times how long a page takes: start(name) ... finish(ctx, name) reports the elapsed time;
 * record(ctx, name) reports that the page was shown.
 */
public class PageTimer {
    /**
     * One entry per name, so a second start before finish overwrites the first time.
     */
    private static final Map<String, Long> starts = new HashMap<String, Long>();

    public static void start(String name) {
        starts.put(name, System.currentTimeMillis());
    }

    public static void finish(Context context, String name) {
        // remove runs even with analytics off, so a finish without a matching start, or a second
        // finish, reports nothing; the event id is name, colon and elapsed ms, e.g. "home:350".
        Long start = starts.remove(name);
        if (start != null && AppConfig.analyticsEnabled) {
            MobclickAgent.onEvent(context, name + ":" + (System.currentTimeMillis() - start));
        }
    }

    public static void record(Context context, String name) {
        if (AppConfig.analyticsEnabled) {
            MobclickAgent.onEvent(context, name);
        }
    }
}
