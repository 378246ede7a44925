/*
 * Holds a joined job chat group. Equality and the hash use only hx_groupid, so sets of these keep
 * one bean per group.
 */
package com.bj58.quicktohire.model;

import java.io.Serializable;

/**
 * A job's chat group the user has joined. Two beans of the same group are equal.
 */
public class ChatGroupBean implements Serializable {
    public String hx_groupid;
    public long jobid;
    public String hx_groupname;
    public long endInterviewTime;

    @Override
    public boolean equals(Object o) {
        // String.valueOf turns a null id into "null", so two beans with null ids count as equal.
        return o instanceof ChatGroupBean && String.valueOf(hx_groupid).equals(String.valueOf(((ChatGroupBean) o).hx_groupid));
    }

    @Override
    public int hashCode() {
        // Hashes the same text that equals compares, keeping the two consistent.
        return String.valueOf(hx_groupid).hashCode();
    }
}
