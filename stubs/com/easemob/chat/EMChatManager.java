package com.easemob.chat;

import com.easemob.EMCallBack;

/**
 * Stand-in for the Easemob chat SDK: login of the chat user, in memory (any non-empty name and
 * password log in; the last one is the device's chat user).
 */
public class EMChatManager {
    private static final EMChatManager INSTANCE = new EMChatManager();
    private String currentUser;

    public static EMChatManager getInstance() {
        return INSTANCE;
    }

    /**
     * Logs any non-empty pair in at once; Easemob checks them asynchronously with its server.
     */
    public void login(String userName, String password, EMCallBack callback) {
        if (userName == null || userName.isEmpty() || password == null || password.isEmpty()) {
            callback.onError(-1, "invalid user or password");
            return;
        }
        currentUser = userName;
        callback.onSuccess();
    }

    /** The chat user logged in on this device, or null. */
    public String getCurrentUser() {
        return currentUser;
    }
}
