/*
 * Picks the unit by size: below 1000 the metres are truncated to a whole number (999.9 gives
 * "999m"), otherwise kilometres with one decimal and a '.' separator.
 */
package com.bj58.quicktohire.utils;

/**
 * A distance in metres as text: "800m", "1.5km"; a negative one gives "".
 */
public class DistanceFormatter {

    public static String format(float metres) {
        if (metres < 0) {
            return "";
        }
        if (metres < 1000) {
            return (int) metres + "m";
        }
        return String.format(java.util.Locale.US, "%.1fkm", metres / 1000);
    }
}
