/*
 * Pixel conversions and bar heights, all read from the current Resources.
 */
package com.bj58.common.utils;

import android.content.Context;

import com.bj58.quicktohire.R;
import com.bj58.quicktohire.utils.DeviceUtils;

public class DisplayUtils {

    public static int dip2px(Context context, int dip) {
        // Adding 0.5 before the int cast rounds to the nearest pixel. At density 1.5, 10 dip gives
        // 15.5, which becomes 15; at 2.75, 27.5 + 0.5 gives 28.
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Top margin in px that keeps a title bar below a translucent status bar (0 otherwise). */
    public static int getTitleTopMargin(Context context) {
        return DeviceUtils.isTranslucentStatus() ? getStatusBarHeight(context) : 0;
    }

    public static int getStatusBarHeight(Context context) {
        // The framework dimension is looked up by name. An id of 0 means it was not found, and the
        // height is then 0.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /** The title bar's height with the translucent status bar above it, in px. */
    public static int getTitleBarHeight(Context context) {
        return context.getResources().getDimensionPixelSize(R.dimen.title_bar_height) + getStatusBarHeight(context);
    }
}
