/*
 * Shows a prompt to complete basic info first, with the job id and the source taken from the
 * intent.
 */
package com.bj58.quicktohire.activity.mine;

import com.bj58.common.activity.MessageActivity;

/**
 * Basic info to fill in before an online application: shows the job it was opened for ("jobId") and where from ("source").
 */
public class BasicInfoActivity extends MessageActivity {

    @Override
    protected String getMessageText() {
        // A missing jobId shows as 0, and a missing source shows as "null".
        return "请先完善基本信息\n职位: " + getIntent().getLongExtra("jobId", 0) + "\n来源: " + getIntent().getStringExtra("source");
    }
}
