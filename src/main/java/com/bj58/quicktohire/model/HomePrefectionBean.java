/*
 * Serializable holder of one tile's strings; the values are kept as given, with no checks.
 */
package com.bj58.quicktohire.model;

import java.io.Serializable;

/** A prefecture tile of the home tab; type and order are the job list's filter and order. */
public class HomePrefectionBean implements Serializable {
    public String txt;
    public String desc;
    public String logo;
    public String type;
    public String order;
}
