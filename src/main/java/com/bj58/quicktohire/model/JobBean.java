/*
 * Serializable holder of one job from the job-list answer, with no logic.
 */
package com.bj58.quicktohire.model;

import java.io.Serializable;

/**
 * A job as the job list answers it.
 */
public class JobBean implements Serializable {
    public long id;
    public String[] jobpic;
    public String jobname;
    public String companyname;
    public String salary;
    public String agecondition;
    public String address;
    public String groupChatId;
    public int applycount;
    /** End of the interview, in ms. */
    public long endInterviewTime;
    public String[] welfare;
    public String cate;
    /**
     * The position is kept as strings, so callers parse it before any distance or map use.
     */
    public String joblat;
    public String joblon;
}
