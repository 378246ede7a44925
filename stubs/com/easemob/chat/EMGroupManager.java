package com.easemob.chat;

import com.easemob.EMValueCallBack;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Easemob chat SDK: the groups of the logged-in chat user, in memory. The
 * "server" list is filled by addGroup; asyncGetGroupsFromServer copies it into the local list.
 */
public class EMGroupManager {
    private static final EMGroupManager INSTANCE = new EMGroupManager();
    private final List<EMGroup> serverGroups = new ArrayList<EMGroup>();
    private List<EMGroup> localGroups = new ArrayList<EMGroup>();

    public static EMGroupManager getInstance() {
        return INSTANCE;
    }

    public synchronized List<EMGroup> getAllGroups() {
        return new ArrayList<EMGroup>(localGroups);
    }

    public synchronized void addGroup(EMGroup group) {
        serverGroups.add(group);
    }

    public void asyncGetGroupsFromServer(EMValueCallBack<List<EMGroup>> callback) {
        List<EMGroup> groups;
        synchronized (this) {
            localGroups = new ArrayList<EMGroup>(serverGroups);
            groups = new ArrayList<EMGroup>(localGroups);
        }
        callback.onSuccess(groups);
    }
}
