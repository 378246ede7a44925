/*
 * Supplies only the message text for the inherited message screen: a fixed note that the
 * application succeeded and the group chat can be joined.
 */
package com.bj58.quicktohire.activity.opportunity;

import com.bj58.common.activity.MessageActivity;

/**
 * Shown after a successful application: the job's chat group is open to the user.
 */
public class ChatApplyActivity extends MessageActivity {

    @Override
    protected String getMessageText() {
        return "报名成功，可以加入群聊了";
    }
}
