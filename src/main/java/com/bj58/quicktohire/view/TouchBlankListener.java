/*
 * A single callback, returning a boolean, for a touch that lands on no grid item.
 */
package com.bj58.quicktohire.view;

/**
 * A touch on a grid's space where no item is.
 */
public interface TouchBlankListener {
    boolean onTouchBlankPosition();
}
