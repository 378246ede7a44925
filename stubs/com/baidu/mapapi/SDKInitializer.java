// Stand-in for the Baidu map SDK (com.baidu.mapapi): only the members the app calls.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    /**
     * Empty here, unlike the Baidu SDK, whose call sets up the map engine.
     */
    public static void initialize(Context context) {
    }
}
