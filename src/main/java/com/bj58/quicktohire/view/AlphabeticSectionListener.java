/*
 * Callbacks that hand the implementer the touched letter of an alphabet bar as a char.
 */
package com.bj58.quicktohire.view;

/**
 * Told which letter of an alphabet bar is touched.
 */
public interface AlphabeticSectionListener {
    void onLetterSelected(char letter);

    void onLetterChanged(char letter);
}
