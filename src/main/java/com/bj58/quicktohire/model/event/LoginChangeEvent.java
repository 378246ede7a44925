package com.bj58.quicktohire.model.event;

/**
 * Marker event: the user logged out or changed.
 */
public class LoginChangeEvent {
}
