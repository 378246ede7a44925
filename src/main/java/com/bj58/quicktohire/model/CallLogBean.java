/*
 * Holds one call-log entry with plain public fields.
 */
package com.bj58.quicktohire.model;

/**
 * One entry of the phone's call log. date is "MM月dd日 HH:mm"; type 1 in, 2 out, 3 missed.
 */
public class CallLogBean {
    public long id;
    public String name;
    public String phone;
    public String date;
    /**
     * Uses 1 for incoming, 2 for outgoing and 3 for missed.
     */
    public int type;
}
