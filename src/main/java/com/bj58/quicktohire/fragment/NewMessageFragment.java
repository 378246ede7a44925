/*
 * Keeps the unread job-message count in a static field shared by every instance.
 */
package com.bj58.quicktohire.fragment;

import android.support.v4.app.Fragment;

/**
 * The messages tab. Holds the count of unread job messages, lowered as processes are read.
 */
public class NewMessageFragment extends Fragment {
    public static int unreadCount;
}
