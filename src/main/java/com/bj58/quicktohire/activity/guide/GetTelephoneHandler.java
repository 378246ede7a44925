/*
 * Writes a verification code posted by SmsReceiver into the code field, on the thread the handler
 * belongs to.
 */
package com.bj58.quicktohire.activity.guide;

import android.os.Handler;
import android.os.Message;

/**
 * Puts a code read from a text message into the code field.
 */
class GetTelephoneHandler extends Handler {
    private final GetTelephoneActivity activity;

    GetTelephoneHandler(GetTelephoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // A message without an object is ignored, leaving the field as it was.
        if (msg.obj != null) {
            activity.codeEdit.setText((String) msg.obj);
        }
    }
}
