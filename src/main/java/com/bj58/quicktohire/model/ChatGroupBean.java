package com.bj58.quicktohire.model;

/**
 * A job's chat group that the user has joined.
 */
public class ChatGroupBean {
    public String hx_groupid;
    public String hx_groupname;
    public long jobid;
    /** Epoch ms. */
    public long endInterviewTime;
}
