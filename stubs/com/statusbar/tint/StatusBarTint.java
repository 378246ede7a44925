package com.statusbar.tint;

import android.app.Activity;

/**
 * Stand-in for the status-bar tint library: keeps the settings and paints the window's status bar.
 */
public class StatusBarTint {
    private final Activity activity;
    private boolean enabled;

    public StatusBarTint(Activity activity) {
        this.activity = activity;
    }

    public void setTintEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setTintColor(int color) {
        if (enabled) {
            activity.getWindow().setStatusBarColor(color);
        }
    }
}
