package com.bj58.chat.group;

import com.bj58.common.activity.MessageActivity;

/**
 * The chat of one job group ("groupId").
 */
public class GroupChatActivity extends MessageActivity {

    @Override
    protected String getMessageText() {
        return "群聊 " + getIntent().getStringExtra("groupId");
    }
}
