/*
 * Reads each incoming text message, asks the phone screen to extract a verification code from its
 * body, and posts the first code found to the screen's handler.
 */
package com.bj58.quicktohire.activity.guide;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.SmsMessage;

/**
 * Reads incoming text messages and hands a six-digit code to the screen's handler.
 */
class SmsReceiver extends BroadcastReceiver {
    private final GetTelephoneActivity activity;

    SmsReceiver(GetTelephoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A broadcast with no extras or no "pdus" entry is ignored.
        Object[] pdus = intent.getExtras() == null ? null : (Object[]) intent.getExtras().get("pdus");
        if (pdus == null) {
            return;
        }
        for (Object pdu : pdus) {
            // Each PDU is decoded on its own, and each one's body is checked separately.
            SmsMessage message = SmsMessage.createFromPdu((byte[]) pdu);
            String code = activity.extractVerifyCode(message.getMessageBody());
            if (code != null) {
                // The code travels as the message object to GetTelephoneHandler; returning stops
                // at the first code found.
                activity.handler.obtainMessage(0, code).sendToTarget();
                return;
            }
        }
    }
}
