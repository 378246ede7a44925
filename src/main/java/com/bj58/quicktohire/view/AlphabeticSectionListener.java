package com.bj58.quicktohire.view;

/**
 * Told which letter of an alphabet bar is touched.
 */
public interface AlphabeticSectionListener {
    void onLetterSelected(char c);

    void onLetterChanged(char c);
}
