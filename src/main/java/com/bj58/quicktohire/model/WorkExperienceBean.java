/*
 * Plain holder of one experience; the dates are strings, and a non-null expid is what marks an
 * update when it is sent.
 */
package com.bj58.quicktohire.model;

/**
 * One work experience of the resume.
 */
public class WorkExperienceBean {
    public String expid;
    public String company;
    public String jobname;
    public String desc;
    public String startdate;
    public String enddate;
}
