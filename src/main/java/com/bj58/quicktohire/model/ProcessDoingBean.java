/*
 * Serializable holder of one process, shared by the list request and the detail request, with no
 * logic.
 */
package com.bj58.quicktohire.model;

import java.io.Serializable;

/**
 * One application's process: the job, its current step and the addresses.
 */
public class ProcessDoingBean implements Serializable {
    /**
     * The numeric id; infoid is a separate string field.
     */
    public long id;
    /** 1 when jobs should be recommended under the process. */
    public int needSuggest;
    public String infoid;
    public String cate;
    public String companyname;
    public String processupdatetime;
    public String salary;
    public String processActionName;
    public String processDesc;
    public String showIntwInfo;
    public String dInterviewTime;
    public String interviewaddress;
    public String showCorpAddr;
    public String workaddress;
    /** Epoch ms. */
    public long endInterviewTime;
    /**
     * The job position is kept as strings, so it is parsed before any map use.
     */
    public String joblat;
    public String joblon;
    public String cityname;
}
