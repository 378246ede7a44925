package com.bj58.quicktohire.utils;

import android.content.res.Resources;
import android.os.Build;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class DeviceUtils {

    /** True when the window draws under a translucent status bar (the theme sets it from KitKat on). */
    public static boolean isTranslucentStatus() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }

    public static boolean isTablet() {
        return Resources.getSystem().getConfiguration().smallestScreenWidthDp >= 600;
    }

    public static String encode(String value) {
        try {
            return URLEncoder.encode(value == null ? "" : value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
