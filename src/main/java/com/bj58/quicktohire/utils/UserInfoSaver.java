/*
 * Copies the login answer's fields one by one into UserPrefs, and each setter writes its own key.
 */
package com.bj58.quicktohire.utils;

import android.content.Context;

import com.bj58.quicktohire.model.PhoneCode;

/**
 * Keeps what a login answers as the signed-in user.
 */
public class UserInfoSaver {

    public static void save(PhoneCode phoneCode, Context context) {
        UserPrefs prefs = UserPrefs.getInstance(context);
        prefs.setToken(phoneCode.token);
        prefs.setUserId(phoneCode.userid);
        prefs.setPhone(phoneCode.phone);
        prefs.setNickname(phoneCode.nickname);
        prefs.setApplyCount(phoneCode.applycount);
        prefs.setOpPoint(phoneCode.oppoint);
        // Without emchat, the stored userName is left as it was.
        if (phoneCode.emchat != null) {
            prefs.setUserName(phoneCode.emchat.username);
        }
    }
}
