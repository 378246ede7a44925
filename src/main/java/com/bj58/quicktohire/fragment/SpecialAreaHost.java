package com.bj58.quicktohire.fragment;

/** The home tab's host opens the fourth prefecture itself. */
public interface SpecialAreaHost {
    void openSpecialArea();
}
