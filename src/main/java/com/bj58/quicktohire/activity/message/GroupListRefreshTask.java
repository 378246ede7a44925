/*
 * Refetches the joined groups from the chat server so the client's list no longer shows the group
 * just left.
 */
package com.bj58.quicktohire.activity.message;

import com.easemob.chat.EMGroupManager;
import com.easemob.exceptions.EaseMobException;

/**
 * Refreshes the chat client's list of joined groups from the chat server after a group is left.
 */
class GroupListRefreshTask implements Runnable {
    final DialogQuitChatGroupActivity activity;

    GroupListRefreshTask(DialogQuitChatGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            // A failed fetch is only printed, and the earlier list stays as it was.
            EMGroupManager.getInstance().getGroupsFromServer();
        } catch (EaseMobException e) {
            e.printStackTrace();
        }
    }
}
