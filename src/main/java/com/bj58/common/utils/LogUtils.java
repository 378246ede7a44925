/*
 * Debug logs tagged with the class's simple name; clearing enabled silences all of them.
 */
package com.bj58.common.utils;

import android.util.Log;

public class LogUtils {
    public static boolean enabled = true;

    public static void log(Class<?> clazz, String message) {
        if (enabled) {
            Log.d(clazz.getSimpleName(), message);
        }
    }
}
