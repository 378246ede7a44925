/*
 * Returns the ANDROID_ID secure setting. A missing value becomes an empty string, so callers never
 * receive null.
 */
package com.bj58.common.utils;

import android.content.Context;
import android.provider.Settings;

public class DeviceUtil {

    /** An id of this device. */
    public static String getImei(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }
}
