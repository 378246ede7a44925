/*
 * Serializable holder; unlike JobBean, its id is a string.
 */
package com.bj58.quicktohire.model;

import java.io.Serializable;

/**
 * A job of the favourite list.
 */
public class JobListBean implements Serializable {
    public String id;
    public String jobname;
}
