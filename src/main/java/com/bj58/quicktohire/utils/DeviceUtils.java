/*
 * Small helpers for screens: device checks, URL encoding of one value, lookups of the user's
 * applied jobs and joined chat groups in the AppConfig fields, a straight-line distance to a
 * point, and a per-job interview-agreement flag kept in CityParams.prefs. Nothing is cached here.
 * Every call reads the shared fields or preferences again, so each result follows whatever the
 * rest of the app last stored there.
 */
package com.bj58.quicktohire.utils;

import android.content.res.Resources;
import android.os.Build;

import com.bj58.quicktohire.config.AppConfig;
import com.bj58.quicktohire.model.ChatGroupBean;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class DeviceUtils {

    /** True when the window draws under a translucent status bar (the theme sets it from KitKat on). */
    public static boolean isTranslucentStatus() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }

    public static boolean isTablet() {
        // Reads the system-wide configuration rather than an activity's, so every window gets the
        // same answer; 600 dp or more on the shortest side counts as a tablet.
        return Resources.getSystem().getConfiguration().smallestScreenWidthDp >= 600;
    }

    public static String encode(String value) {
        try {
            // A null value is encoded as the empty string, and spaces become "+", so "a b" gives
            // "a+b".
            return URLEncoder.encode(value == null ? "" : value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Every Java platform must support UTF-8, so this branch is not expected to run; it
            // turns the checked exception into an unchecked one.
            throw new IllegalStateException(e);
        }
    }

    /** Whether the user applied to the job (AppConfig.appliedJobIds). */
    public static boolean hasApplied(long jobId) {
        // jobId is boxed to a Long for contains, so it matches only Long entries, such as those
        // toIdSet builds.
        return AppConfig.appliedJobIds != null && AppConfig.appliedJobIds.contains(jobId);
    }

    /** Whether the user joined the job's chat group (AppConfig.joinedChatGroups). */
    public static boolean hasJoinedGroup(long jobId) {
        if (AppConfig.joinedChatGroups != null) {
            for (ChatGroupBean group : AppConfig.joinedChatGroups) {
                // Stops at the first group with this job id; a null list or no match gives false.
                if (group.jobid == jobId) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The job ids of an id list. */
    public static Set<Long> toIdSet(List<String> ids) {
        Set<Long> set = new HashSet<Long>();
        if (ids != null) {
            for (String id : ids) {
                // Duplicates collapse into one entry; a null, blank or non-numeric id throws
                // NumberFormatException, which ends the whole call.
                set.add(Long.valueOf(id));
            }
        }
        return set;
    }

    /** The joined chat group with this id, or null. */
    public static ChatGroupBean getChatGroup(String groupId) {
        if (AppConfig.joinedChatGroups != null) {
            for (ChatGroupBean group : AppConfig.joinedChatGroups) {
                // A null groupId never matches, so it gives null; the first matching group wins.
                if (group.hx_groupid != null && group.hx_groupid.equals(groupId)) {
                    return group;
                }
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
            // Flat-earth estimate of about 111 000 m per degree, with longitude degrees shrunk by
            // the cosine of the user's latitude; a point 0.01° north of the user gives dy = 1110
            // and dx = 0, so "1.1km".
            double dy = (la - myLa) * 111000;
            double dx = (lo - myLo) * 111000 * Math.cos(Math.toRadians(myLa));
            return DistanceFormatter.format(Math.round(Math.sqrt(dx * dx + dy * dy)));
        } catch (RuntimeException e) {
            return "";
        }
    }

    /** Whether the user has agreed to the interview for this job (kept in the app's preferences). */
    public static boolean isAgreed(long jobId) {
        // The key joins a prefix and the job id, e.g. "agreed_42"; a job never set reads false.
        return CityParams.prefs.getBoolean("agreed_" + jobId, false);
    }

    public static void setAgreed(long jobId) {
        // apply() updates the in-memory value at once and writes to disk in the background;
        // nothing here sets the flag back to false.
        CityParams.prefs.edit().putBoolean("agreed_" + jobId, true).apply();
    }
}
