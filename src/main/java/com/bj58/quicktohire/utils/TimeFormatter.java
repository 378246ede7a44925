/*
 * Formats a timestamp in the device's time zone, e.g. 7 March at 14:05 as "03-07 14:05"; the
 * string overload falls back to its input.
 */
package com.bj58.quicktohire.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Times of posts and comments as "MM-dd HH:mm".
 */
public class TimeFormatter {

    public static String formatTime(long millis) {
        // Each call makes a new formatter, so no SimpleDateFormat instance is shared between
        // threads.
        return new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(new Date(millis));
    }

    /** A time in milliseconds as text; other text is returned as it is. */
    public static String formatTime(String millis) {
        try {
            return formatTime(Long.parseLong(millis));
        } catch (NumberFormatException e) {
            // Also covers null: "abc" comes back as "abc", and null as null.
            return millis;
        }
    }
}
