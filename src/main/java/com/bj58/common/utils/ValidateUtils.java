/*
 * Only CharSequences and Collections can count as empty. Any other object, including an array or a
 * Map, is reported as not empty.
 */
package com.bj58.common.utils;

import java.util.Collection;

/**
 * Empty checks.
 */
public class ValidateUtils {

    /** True for null, an empty or blank string and an empty collection. */
    public static boolean isEmpty(Object o) {
        if (o == null) {
            return true;
        }
        if (o instanceof CharSequence) {
            // A whitespace-only string counts as empty: "  " trims to length 0.
            return o.toString().trim().length() == 0;
        }
        if (o instanceof Collection) {
            return ((Collection<?>) o).isEmpty();
        }
        return false;
    }
}
