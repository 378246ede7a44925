/*
 * Serializable one-field answer; seconds stays 0 when the answer leaves it out.
 */
package com.bj58.quicktohire.model;

import java.io.Serializable;

/**
 * Answer of the free-time request: the seconds of free calls left.
 */
public class FreeTimeBean implements Serializable {
    public int seconds;
}
