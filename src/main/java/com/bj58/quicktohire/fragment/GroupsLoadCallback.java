/*
 * Logs the outcome of loading the chat groups, the count on success and the code and message on
 * failure. The fragment and group list given to the constructor are held, but neither callback
 * touches them.
 */
package com.bj58.quicktohire.fragment;

import com.bj58.common.utils.LogUtils;
import com.easemob.EMValueCallBack;
import com.easemob.chat.EMGroup;

import java.util.List;

/**
 * Receives the chat groups loaded from the chat server into the local group list.
 */
class GroupsLoadCallback implements EMValueCallBack<List<EMGroup>> {
    private final OpportunityFragment fragment;
    private final List<EMGroup> allGroups;

    GroupsLoadCallback(OpportunityFragment fragment, List<EMGroup> allGroups) {
        this.fragment = fragment;
        this.allGroups = allGroups;
    }

    @Override
    public void onSuccess(List<EMGroup> groups) {
        // A null result is logged as 0 groups.
        LogUtils.log(OpportunityFragment.class, "chat groups loaded: " + (groups == null ? 0 : groups.size()));
    }

    @Override
    public void onError(int code, String message) {
        LogUtils.log(OpportunityFragment.class, "chat groups not loaded: " + code + " " + message);
    }
}
