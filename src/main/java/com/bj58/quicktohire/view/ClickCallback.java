/*
 * A no-argument callback; ChangeColorTextView calls it when its coloured part is tapped.
 */
package com.bj58.quicktohire.view;

/**
 * A click on a part of a view.
 */
public interface ClickCallback {
    void onClick();
}
