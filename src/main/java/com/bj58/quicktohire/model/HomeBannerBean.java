/*
 * Serializable holder of one banner's three strings, with no logic.
 */
package com.bj58.quicktohire.model;

import java.io.Serializable;

/** A banner of the home tab: picture, link and name. */
public class HomeBannerBean implements Serializable {
    public String pic;
    public String url;
    public String name;
}
