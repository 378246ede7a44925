/*
 * Plain holder of one invitation. interviewtime is a string and endInterviewTime is a long, so
 * only the latter compares numerically.
 */
package com.bj58.quicktohire.model;

/**
 * An interview invitation: the job, its pay and company, and when the interview is.
 */
public class JobDetailBean {
    public long id;
    public String jobname;
    public String salary;
    public String companyname;
    public String interviewtime;
    /** Epoch ms. */
    public long endInterviewTime;
}
