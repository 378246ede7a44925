package com.bj58.quicktohire.model.event;

/**
 * Posted when the user logs out or changes account.
 */
public class LoginChangeEvent {
}
