package com.bj58.quicktohire.config;

import com.bj58.quicktohire.model.IdNameBean;
import com.bj58.quicktohire.model.ResumeBean;
import com.bj58.quicktohire.model.WorkExperienceBean;

import java.util.List;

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
        return serverUrl;
    }
}
