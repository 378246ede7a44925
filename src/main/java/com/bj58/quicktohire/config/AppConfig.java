/*
 * Holds app-wide settings and loaded user data in static fields that every screen reads and writes
 * directly. The lists and sets stay null until some screen loads and assigns them, so readers must
 * check for null.
 */
package com.bj58.quicktohire.config;

import com.bj58.quicktohire.model.ChatGroupBean;
import com.bj58.quicktohire.model.IdNameBean;
import com.bj58.quicktohire.model.ResumeBean;
import com.bj58.quicktohire.model.WorkExperienceBean;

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
    /** The jobs a work experience can name, once loaded. */
    public static List<IdNameBean> jobList;
    /** The user's work experiences, once loaded. */
    public static List<WorkExperienceBean> workExperienceList;
    /** The user's resume, once loaded. */
    public static ResumeBean resume;

    /** Where the server's pictures (post photos, avatars) are found; paths are appended to it. */
    public static String getImageUrlPrefix() {
        // Returns serverUrl itself, so reassigning serverUrl moves both the request paths and the
        // image paths.
        return serverUrl;
    }

    /** Ids of the user's favourite jobs; null until loaded. */
    public static List<Long> favoriteJobIds;
    /** Ids of the jobs the user applied to; null until loaded. */
    public static Set<Long> appliedJobIds;
    /** The chat groups the user has joined; null until loaded. */
    public static Set<ChatGroupBean> joinedChatGroups;
}
