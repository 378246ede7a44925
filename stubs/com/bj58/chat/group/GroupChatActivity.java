package com.bj58.chat.group;

import android.content.Intent;
import android.view.View;

import com.bj58.common.activity.MessageActivity;
import com.bj58.quicktohire.R;
import com.bj58.quicktohire.activity.message.SetGroupMessageActivity;

/**
 * Stand-in for the chat module's group chat screen, which can't be had: it shows its group
 * ("groupId"), and tapping the group opens the group's settings, SetGroupMessageActivity.
 */
public class GroupChatActivity extends MessageActivity {

    @Override
    protected String getMessageText() {
        return "群聊 " + getIntent().getStringExtra("groupId");
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        findViewById(R.id.tv_message).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(GroupChatActivity.this, SetGroupMessageActivity.class)
                        .putExtra("groupId", getIntent().getStringExtra("groupId")));
            }
        });
    }
}
