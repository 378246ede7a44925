/*
 * Folds FreetelFragment's keypad away when the user starts dragging the search results, and tells
 * the fragment's listener, if one is set, that the keypad is hidden.
 */
package com.bj58.quicktohire.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A drag on the search results folds the keypad away.
 */
class ResultListScrollListener extends RecyclerView.OnScrollListener {
    private final FreetelFragment fragment;

    ResultListScrollListener(FreetelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // Skips drags while the keypad is already hidden, so hideKeypad and onKeypadHidden run
        // once per fold.
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING
                && fragment.keypadPanel.getVisibility() == View.VISIBLE) {
            fragment.hideKeypad();
            if (fragment.listener != null) {
                fragment.listener.onKeypadHidden();
            }
        }
    }
}
