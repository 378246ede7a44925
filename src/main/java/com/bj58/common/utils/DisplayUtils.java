package com.bj58.common.utils;

import android.content.Context;

public class DisplayUtils {

    public static int dip2px(Context context, int dip) {
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
