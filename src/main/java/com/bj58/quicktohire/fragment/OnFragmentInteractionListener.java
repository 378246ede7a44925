package com.bj58.quicktohire.fragment;

/**
 * What the host activity of the free-call tab does for it: the bottom dial tab follows the keypad.
 */
public interface OnFragmentInteractionListener {

    /** The keypad slid away. */
    void onKeypadHidden();

    /** The call-history page is shown. */
    void onCallTabSelected();

    /** The contacts page is shown. */
    void onContactsTabSelected();

    /** 1 when the keypad is to be shown again on the call page. */
    int getDialState();
}
