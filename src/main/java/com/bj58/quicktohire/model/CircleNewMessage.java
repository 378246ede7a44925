/*
 * Holds one circle notification: who, what was said and when.
 */
package com.bj58.quicktohire.model;

import java.io.Serializable;

/**
 * A new message of the circle (a comment or a like on one of the user's posts).
 */
public class CircleNewMessage implements Serializable {
    public String nickname;
    public String content;
    public String addtime;
}
