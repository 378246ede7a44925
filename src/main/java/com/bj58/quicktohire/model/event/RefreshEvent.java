package com.bj58.quicktohire.model.event;

/** Asks the home tab to load its lists again. */
public class RefreshEvent {
}
