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

    /** The joined chat group with this id, or null. */
    public static com.bj58.quicktohire.model.ChatGroupBean getChatGroup(String groupId) {
        for (com.bj58.quicktohire.model.ChatGroupBean group : com.bj58.quicktohire.config.AppConfig.joinedChatGroups) {
            if (group.hx_groupid != null && group.hx_groupid.equals(groupId)) {
                return group;
            }
        }
        return null;
    }

    /** The distance from the user's place to a point: "850m", or "1.2km" from 1000 m on; "" if unknown. */
    public static String getDistanceText(String lat, String lon) {
        try {
            double la = Double.parseDouble(lat);
            double lo = Double.parseDouble(lon);
            double myLa = Double.parseDouble(CityParams.getLatitude());
            double myLo = Double.parseDouble(CityParams.getLongitude());
            double dy = (la - myLa) * 111000;
            double dx = (lo - myLo) * 111000 * Math.cos(Math.toRadians(myLa));
            long meters = Math.round(Math.sqrt(dx * dx + dy * dy));
            return meters >= 1000 ? String.format(java.util.Locale.US, "%.1fkm", meters / 1000.0) : meters + "m";
        } catch (RuntimeException e) {
            return "";
        }
    }

    private static final java.util.Set<Long> agreedJobs = new java.util.HashSet<Long>();

    /** Whether the user has agreed to the interview for this job. */
    public static boolean isAgreed(long jobId) {
        return agreedJobs.contains(jobId);
    }

    public static void setAgreed(long jobId) {
        agreedJobs.add(jobId);
    }
}
