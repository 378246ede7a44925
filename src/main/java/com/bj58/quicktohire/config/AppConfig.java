package com.bj58.quicktohire.config;

import com.bj58.quicktohire.model.ChatGroupBean;

import java.util.List;
import java.util.Set;

/**
 * App-wide settings and state.
 */
public class AppConfig {
    /** Whether page and event statistics are sent. */
    public static boolean analyticsEnabled = false;
    /** The backend's address: this machine. */
    public static String serverUrl = "http://localhost:8958/";

    /** Ids of the user's favourite jobs; null until loaded. */
    public static List<Long> favoriteJobIds;
    /** Ids of the jobs the user applied to; null until loaded. */
    public static Set<Long> appliedJobIds;
    /** The chat groups the user has joined; null until loaded. */
    public static Set<ChatGroupBean> joinedChatGroups;
}
