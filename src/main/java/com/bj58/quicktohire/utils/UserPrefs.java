/*
 * Wraps the "user" preferences file in typed getters and setters, one key per field. Strings
 * default to "", or to "0" for opPoint. Login state is derived, not stored: a non-empty token
 * means signed in. Every setter applies its own edit, so a run of setters is not one atomic write.
 */
package com.bj58.quicktohire.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The signed-in user, kept in shared preferences.
 */
public class UserPrefs {
    private final SharedPreferences prefs;

    private UserPrefs(Context context) {
        // The application context keeps a wrapper from holding an activity; the platform returns
        // the same preferences object for the same name within a process, so all wrappers share
        // the data.
        prefs = context.getApplicationContext().getSharedPreferences("user", Context.MODE_PRIVATE);
    }

    public static UserPrefs getInstance(Context context) {
        // A new wrapper per call holds no state of its own and needs no release.
        return new UserPrefs(context);
    }

    private void put(String key, String value) {
        // apply() makes the value visible to readers at once and writes to disk in the background;
        // putString with a null value removes the key, so the getter falls back to its default.
        prefs.edit().putString(key, value).apply();
    }

    public String getToken() {
        return prefs.getString("token", "");
    }

    public void setToken(String token) {
        put("token", token);
    }

    public String getUserId() {
        return prefs.getString("userId", "");
    }

    public void setUserId(String userId) {
        put("userId", userId);
    }

    public String getPhone() {
        return prefs.getString("phone", "");
    }

    public void setPhone(String phone) {
        put("phone", phone);
    }

    public String getNickname() {
        return prefs.getString("nickname", "");
    }

    public void setNickname(String nickname) {
        put("nickname", nickname);
    }

    public String getUserName() {
        return prefs.getString("userName", "");
    }

    public void setUserName(String userName) {
        put("userName", userName);
    }

    public boolean isLoggedIn() {
        // setToken("") and setToken(null) both read back as "", which counts as signed out.
        return getToken().length() > 0;
    }

    public boolean isFirstLaunch() {
        // True until setFirstLaunch(false) is called.
        return prefs.getBoolean("firstLaunch", true);
    }

    public void setFirstLaunch(boolean firstLaunch) {
        prefs.edit().putBoolean("firstLaunch", firstLaunch).apply();
    }

    /** Whether the call log and contacts were read in once already. */
    public boolean isRecordLoaded() {
        return prefs.getBoolean("recordLoaded", false);
    }

    public void setRecordLoaded(boolean loaded) {
        prefs.edit().putBoolean("recordLoaded", loaded).apply();
    }

    /** The user's avatar path. */
    public String getPhoto() {
        return prefs.getString("photo", "");
    }

    public void setPhoto(String photo) {
        put("photo", photo);
    }

    public String getAccount() {
        return prefs.getString("account", "");
    }

    public void setAccount(String account) {
        put("account", account);
    }

    /** How many online applications the user has left; empty when not known. */
    public String getApplyCount() {
        return prefs.getString("applyCount", "");
    }

    public void setApplyCount(String applyCount) {
        put("applyCount", applyCount);
    }

    /** The user's op points (a number). */
    public String getOpPoint() {
        return prefs.getString("opPoint", "0");
    }

    public void setOpPoint(String opPoint) {
        put("opPoint", opPoint);
    }
}
