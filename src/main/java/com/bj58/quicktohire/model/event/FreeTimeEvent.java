package com.bj58.quicktohire.model.event;

import java.io.Serializable;

/**
 * Answer of the free-time request: the seconds of free calls left.
 */
public class FreeTimeEvent implements Serializable {
    public int seconds;
}
