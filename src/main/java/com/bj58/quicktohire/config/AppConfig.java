package com.bj58.quicktohire.config;

/**
 * App-wide settings and state.
 */
public class AppConfig {
    /** Whether page and event statistics are sent. */
    public static boolean analyticsEnabled = false;
    /** The backend's address: this machine. */
    public static String serverUrl = "http://localhost:8958/";

    /** The job chat groups the user has joined. */
    public static java.util.Set<com.bj58.quicktohire.model.ChatGroupBean> joinedChatGroups =
            new java.util.HashSet<com.bj58.quicktohire.model.ChatGroupBean>();
}
