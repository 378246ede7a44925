package com.bj58.quicktohire.utils;

import android.content.Context;

public class DisplayUtils {

    /** Top margin in px that keeps a title bar below a translucent status bar (0 otherwise). */
    public static int getTitleTopMargin(Context context) {
        if (!DeviceUtils.isTranslucentStatus()) {
            return 0;
        }
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
