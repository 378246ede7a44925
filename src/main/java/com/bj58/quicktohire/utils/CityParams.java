/*
 * Static facade over one private SharedPreferences file: every getter reads a key with a fixed
 * default, and every setter writes it with apply(). prefs stays null until init runs, so any call
 * before that throws NullPointerException. Getters return their defaults until something is
 * written, so a fresh install already has a city and a position. The pending keys hold filter
 * choices apart from the applied ones.
 */
package com.bj58.quicktohire.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The city and search state (chosen and located city, intention, order and filter, the group
 * being shown), kept in shared preferences. init() is called by the application.
 */
public class CityParams {
    /**
     * Shared by all methods; it is package-private, so other classes in this package can reach it
     * too.
     */
    static SharedPreferences prefs;

    public static void init(Context context) {
        // Taken from the application context, so the static field does not keep an activity alive.
        prefs = context.getApplicationContext().getSharedPreferences("city", Context.MODE_PRIVATE);
    }

    private static void put(String key, String value) {
        // apply() updates the in-memory values at once and writes to disk in the background, so a
        // getter called right after a setter already sees the new value.
        prefs.edit().putString(key, value).apply();
    }

    /** The chosen city. */
    public static String getCityId() {
        // The default "1" pairs with the default city name; both stay fixed defaults until
        // setCityId and setCityName run.
        return prefs.getString("cityId", "1");
    }

    public static void setCityId(String value) {
        put("cityId", value);
    }

    public static String getCityName() {
        return prefs.getString("cityName", "北京");
    }

    public static void setCityName(String value) {
        put("cityName", value);
    }

    /** The located city. */
    public static String getLocationCity() {
        return prefs.getString("locationCity", "北京");
    }

    /** The located position. */
    public static String getLatitude() {
        // The position is kept as strings with fixed defaults, so callers parse it before any
        // numeric use.
        return prefs.getString("latitude", "39.915");
    }

    public static void setLatitude(String value) {
        put("latitude", value);
    }

    public static String getLongitude() {
        return prefs.getString("longitude", "116.404");
    }

    public static void setLongitude(String value) {
        put("longitude", value);
    }

    /** The job category searched (the intention). */
    public static String getCateId() {
        // An empty string, not null, means none is chosen; the same holds for every string key
        // with an empty default.
        return prefs.getString("cateId", "");
    }

    public static void setCateId(String value) {
        put("cateId", value);
    }

    public static String getIntentionName() {
        return prefs.getString("intentionName", "");
    }

    public static void setIntentionName(String value) {
        put("intentionName", value);
    }

    /** The filter screen's choice until it is confirmed. */
    public static String getPendingIntentionId() {
        return prefs.getString("pendingIntentionId", "");
    }

    public static void setPendingIntentionId(String value) {
        put("pendingIntentionId", value);
    }

    public static String getPendingIntentionName() {
        return prefs.getString("pendingIntentionName", "");
    }

    public static void setPendingIntentionName(String value) {
        put("pendingIntentionName", value);
    }

    /** The list order / filter option: "1" pay, "2" welfare, "3" near. */
    public static String getOrder() {
        return prefs.getString("order", "");
    }

    public static void setOrder(String value) {
        put("order", value);
    }

    /**
     * Holds a value from the same option set as getOrder, kept apart from the applied order.
     */
    public static String getPendingFilterOption() {
        return prefs.getString("pendingFilterOption", "");
    }

    public static void setPendingFilterOption(String value) {
        put("pendingFilterOption", value);
    }

    /** The resume's intention. */
    public static String getExpectArea() {
        return prefs.getString("expectArea", "");
    }

    public static String getExpectCate() {
        return prefs.getString("expectCate", "");
    }

    public static void setExpectCate(String value) {
        put("expectCate", value);
    }

    public static String getExpectSalary() {
        return prefs.getString("expectSalary", "");
    }

    /** The chat group being shown. */
    public static String getGroupChatId() {
        return prefs.getString("groupChatId", "");
    }

    public static void setGroupChatId(String value) {
        put("groupChatId", value);
    }

    public static String getGroupName() {
        return prefs.getString("groupName", "");
    }

    public static void setGroupName(String value) {
        put("groupName", value);
    }

    public static void setJobId(long value) {
        // Longs and booleans use typed puts, since put only stores strings.
        prefs.edit().putLong("jobId", value).apply();
    }

    public static void setInterviewTime(long value) {
        prefs.edit().putLong("interviewTime", value).apply();
    }

    public static boolean hasSelectedCity() {
        // False until setSelectedCity(true) has been written.
        return prefs.getBoolean("selectedCity", false);
    }

    public static void setSelectedCity(boolean value) {
        prefs.edit().putBoolean("selectedCity", value).apply();
    }

    public static void setFilterChanged(boolean value) {
        prefs.edit().putBoolean("filterChanged", value).apply();
    }

    public static void setReturnFromMessage(boolean value) {
        prefs.edit().putBoolean("returnFromMessage", value).apply();
    }

    public static boolean isGroupMuted(String groupId) {
        // One key per group: groupId 42 reads muted_42, and a group never set reads as not muted.
        return prefs.getBoolean("muted_" + groupId, false);
    }

    public static void setGroupMuted(String groupId, boolean muted) {
        prefs.edit().putBoolean("muted_" + groupId, muted).apply();
    }
}
