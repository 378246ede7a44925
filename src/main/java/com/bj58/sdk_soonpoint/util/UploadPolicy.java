/*
 * Answers whether an upload may run now by asking the system for the active network, using the
 * context that AlarmTaskManager.init stored.
 */
package com.bj58.sdk_soonpoint.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.bj58.sdk_soonpoint.alarm.AlarmTaskManager;

/**
 * Whether logs may be uploaded now: only with a network.
 */
public class UploadPolicy {

    public static boolean isAllowed() {
        Context context = AlarmTaskManager.getInstance().getContext();
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network gives null, which counts as not allowed.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
