/*
 * Immutable event carrying the new count, which is set once in the constructor.
 */
package com.bj58.quicktohire.model.event;

/**
 * The count of unread job messages has changed.
 */
public class UnreadCountEvent {
    private final int count;

    public UnreadCountEvent(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }
}
