/*
 * showLoading creates and shows a ProgressDialog and returns it, so the caller can close it later
 * with dismiss. dismiss ignores null and dialogs that are already hidden.
 */
package com.bj58.common.utils;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;

/**
 * Loading dialogs.
 */
public class DialogUtil {

    public static Dialog showLoading(Context context, String message, boolean cancelable) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage(message);
        dialog.setCancelable(cancelable);
        dialog.show();
        return dialog;
    }

    public static void dismiss(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
