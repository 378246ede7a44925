/*
 * Receives the chat login's outcome and only writes it to the log, tagged with the phone-login
 * screen's class.
 */
package com.bj58.quicktohire.activity.guide;

import com.bj58.common.utils.LogUtils;
import com.easemob.EMCallBack;

/**
 * Result of the chat login after a phone login; it is only logged.
 */
class EmchatLoginListener implements EMCallBack {
    private final GetTelephoneActivity activity;

    EmchatLoginListener(GetTelephoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        // Success changes nothing on screen.
        LogUtils.log(GetTelephoneActivity.class, "chat login ok");
    }

    @Override
    public void onError(int code, String message) {
        // The error code and message are logged together in one line.
        LogUtils.log(GetTelephoneActivity.class, "chat login failed " + code + " " + message);
    }

    @Override
    public void onProgress(int progress, String status) {
    }
}
