package com.f.a;

import android.content.Context;

import java.util.Map;

/**
 * Stand-in for the analytics SDK (obfuscated name): page and event calls are accepted and dropped.
 */
public class b {

    public static void a(Context context, String event) {
    }

    public static void a(Context context, String event, Map<String, String> values) {
    }

    /** Page start. */
    public static void a(String page) {
    }

    /** Page end. */
    public static void b(String page) {
    }

    /** Session resume. */
    public static void b(Context context) {
    }

    /** Session pause. */
    public static void a(Context context) {
    }
}
