package com.easemob.chat;

import com.easemob.EMCallBack;

/**
 * Stand-in for the Easemob chat SDK's manager (the SDK can't be had): plain and in memory. A login
 * succeeds when user and password are both non-empty.
 */
public class EMChatManager {
    private static final EMChatManager INSTANCE = new EMChatManager();

    public static EMChatManager getInstance() {
        return INSTANCE;
    }

    public void login(String user, String pwd, EMCallBack callback) {
        if (user != null && !user.isEmpty() && pwd != null && !pwd.isEmpty()) {
            callback.onSuccess();
        } else {
            callback.onError(-1, "invalid user or password");
        }
    }
}
