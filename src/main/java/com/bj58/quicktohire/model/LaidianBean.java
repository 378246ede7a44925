/*
 * Serializable one-field holder; srcDisplayNum stays null when the answer leaves it out.
 */
package com.bj58.quicktohire.model;

import java.io.Serializable;

/**
 * Answer of a call-back request: the number the call-back shows up with.
 */
public class LaidianBean implements Serializable {
    public String srcDisplayNum;
}
