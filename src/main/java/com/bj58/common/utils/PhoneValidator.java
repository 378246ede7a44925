/*
 * Accepts exactly 11 digits, where the first is 1 and the second is 3 to 9; null returns false.
 */
package com.bj58.common.utils;

import java.util.regex.Pattern;

public class PhoneValidator {
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    public static boolean isPhoneNumber(String phone) {
        return phone != null && MOBILE.matcher(phone).matches();
    }
}
