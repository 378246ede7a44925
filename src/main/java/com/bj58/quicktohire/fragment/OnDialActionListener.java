/*
 * The call-history page acts on the dialer's host through this interface, to place a call or fold
 * the keypad.
 */
package com.bj58.quicktohire.fragment;

/**
 * Actions of the call-history page on the dialer: call a number, or fold the keypad away.
 */
public interface OnDialActionListener {

    void callPhone(String phone);

    void collapseKeypad(String s);
}
