package com.bj58.quicktohire.config;

/**
 * App-wide settings and state.
 */
public class AppConfig {
    /** Whether page and event statistics are sent. */
    public static boolean analyticsEnabled = false;
    /** The backend's address: this machine. */
    public static String serverUrl = "http://localhost:8958/";

    /** Where the server's pictures (post photos, avatars) are found; paths are appended to it. */
    public static String getImageUrlPrefix() {
        return serverUrl;
    }
}
