/*
 * Confirms that the resume has been created, using the shared message screen with its own title
 * and text.
 */
package com.bj58.quicktohire.activity.mine;

import com.bj58.common.activity.MessageActivity;

/**
 * Shown after a work experience is saved (opened with extra "source" = "has").
 */
public class ResumeCreateSuccessActivity extends MessageActivity {

    @Override
    protected String getTitleText() {
        return "简历创建成功";
    }

    @Override
    protected String getMessageText() {
        return "你的简历已创建";
    }
}
