/*
 * Lets a post adapter report like changes to its host by post id and row position.
 */
package com.bj58.quicktohire.adapter;

/**
 * The host of a post list: told when a row's like or unlike animation ends.
 */
public interface AdapterCallback {
    void onLike(String id, int position);

    void onUnlike(String id, int position);
}
