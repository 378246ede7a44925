/*
 * Serializable wrapper; list is null when the answer has no list.
 */
package com.bj58.quicktohire.model;

import java.io.Serializable;
import java.util.List;

/** One page of the job list. */
public class NewJobListBean implements Serializable {
    public List<NewJobBean> list;
}
