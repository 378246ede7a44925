/*
 * A single static call builds and shows the alert. The listener is attached to the only button,
 * and with a null listener that button simply closes the dialog.
 */
package com.bj58.common.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * A plain alert with a title, a message and one confirm button.
 */
public class AlertUtil {

    public static void show(Context context, int title, int message, DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(context).setTitle(title).setMessage(message)
                .setPositiveButton(com.bj58.quicktohire.R.string.confirm, listener).show();
    }
}
