/*
 * Reads the WebView cookie store for the upload server's address.
 */
package com.bj58.sdk_soonpoint.util;

import android.webkit.CookieManager;

import com.bj58.sdk_soonpoint.config.ServerConfig;

/**
 * The cookies held for the upload server, sent with each upload.
 */
public class CookieProvider {

    public static String getCookie() {
        String cookie = CookieManager.getInstance().getCookie(ServerConfig.baseUrl);
        // No cookies give an empty string, never null.
        return cookie == null ? "" : cookie;
    }
}
