/*
 * The single callback used by the call-log and contact row click listeners.
 */
package com.bj58.quicktohire.adapter;

/**
 * A tapped row of the call-log and contact lists: its number.
 */
public interface CallLogListener {

    void callPhone(String phone);
}
