/*
 * Immutable event whose four values are set once in the constructor and only read back, so one
 * receiver cannot change what another receiver sees.
 */
package com.bj58.quicktohire.model.event;

/**
 * Posted after a login; the job cards reload the user's applied, favourite and chat-group state on
 * it, and the free-call tab shows its call panel.
 */
public class JobFilterEvent {
    private final int type;
    private final String state;
    private final String userName;
    /**
     * Held exactly as given to the constructor, in plain form, for the receivers.
     */
    private final String password;

    public JobFilterEvent(int type, String state, String userName, String password) {
        this.type = type;
        this.state = state;
        this.userName = userName;
        this.password = password;
    }

    public int getType() {
        return type;
    }

    public String getState() {
        return state;
    }

    public String getUserName() {
        return userName;
    }

    public String getPassword() {
        return password;
    }
}
