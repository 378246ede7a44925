/*
 * Supplies the title and message text that the inherited message screen asks for; both are fixed
 * strings about a saved work experience.
 */
package com.bj58.quicktohire.activity.mine;

import com.bj58.common.activity.MessageActivity;

/**
 * Shown after a work experience is saved (opened with extra "source" = "add").
 */
public class ShowExperienceActivity extends MessageActivity {

    @Override
    protected String getTitleText() {
        return "工作经验";
    }

    @Override
    protected String getMessageText() {
        return "工作经验已保存";
    }
}
