/*
 * Fetches one group by its id from the chat server on the calling thread, then shows its member
 * count on the UI thread.
 */
package com.bj58.quicktohire.activity.message;

import com.easemob.chat.EMGroup;
import com.easemob.chat.EMGroupManager;
import com.easemob.exceptions.EaseMobException;

/**
 * Loads the group from the chat server and shows its member count.
 */
class GroupLoadTask implements Runnable {
    final SetGroupMessageActivity activity;

    GroupLoadTask(SetGroupMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            final EMGroup group = EMGroupManager.getInstance().getGroupFromServer(activity.groupId);
            // The view is changed only on the UI thread, because the fetch above runs on the
            // caller's thread.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // A group with 12 members shows "12人".
                    activity.memberCountView.setText(group.getMembers().size() + "人");
                }
            });
        } catch (EaseMobException e) {
            // A failed fetch leaves the member count unchanged.
            e.printStackTrace();
        }
    }
}
