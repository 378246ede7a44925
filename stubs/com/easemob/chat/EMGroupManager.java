// Stand-in for the Easemob chat SDK: only the members the app calls. The "chat server" is an
// in-memory map of groups, kept by the backend stand-in (putServerGroup): its groups when it
// starts, and again whenever a user joins or leaves one; the local cache is filled from it by the
// ...FromServer calls, the group list with the groups of the logged-in chat user.
package com.easemob.chat;

import com.easemob.EMValueCallBack;
import com.easemob.exceptions.EaseMobException;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class EMGroupManager {
    private static final EMGroupManager INSTANCE = new EMGroupManager();
    /** Groups as the chat server has them. */
    private final Map<String, EMGroup> serverGroups = new LinkedHashMap<String, EMGroup>();
    /** Groups known on this device. */
    private final Map<String, EMGroup> localGroups = new LinkedHashMap<String, EMGroup>();

    public static EMGroupManager getInstance() {
        return INSTANCE;
    }

    /** The group known on this device, or null. */
    public synchronized EMGroup getGroup(String groupId) {
        return localGroups.get(groupId);
    }

    public synchronized List<EMGroup> getAllGroups() {
        return new ArrayList<EMGroup>(localGroups.values());
    }

    public synchronized EMGroup getGroupFromServer(String groupId) throws EaseMobException {
        EMGroup group = serverGroups.get(groupId);
        if (group == null) {
            throw new EaseMobException("group not found: " + groupId);
        }
        localGroups.put(groupId, group);
        return group;
    }

    public synchronized List<EMGroup> getGroupsFromServer() throws EaseMobException {
        localGroups.clear();
        for (EMGroup group : serverGroups.values()) {
            if (group.getMembers().contains(EMChatManager.getInstance().getCurrentUser())) {
                localGroups.put(group.getGroupId(), group);
            }
        }
        return new ArrayList<EMGroup>(localGroups.values());
    }

    /**
     * Runs on the caller's thread and answers before returning, unlike the Easemob SDK, which
     * fetches the groups in the background.
     */
    public void asyncGetGroupsFromServer(EMValueCallBack<List<EMGroup>> callback) {
        try {
            callback.onSuccess(getGroupsFromServer());
        } catch (EaseMobException e) {
            callback.onError(-1, e.getMessage());
        }
    }

    /** Puts a group on the stand-in's chat server (the backend stand-in). */
    public synchronized void putServerGroup(EMGroup group) {
        serverGroups.put(group.getGroupId(), group);
    }

    /** Forgets all groups (the backend stand-in, when it starts). */
    public synchronized void reset() {
        serverGroups.clear();
        localGroups.clear();
    }
}
