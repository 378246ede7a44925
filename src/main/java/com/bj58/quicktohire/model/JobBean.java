package com.bj58.quicktohire.model;

/**
 * A job in a list: category, pay, company and place.
 */
public class JobBean {
    public long id;
    public String cate;
    public String salary;
    public String companyname;
    public String joblat;
    public String joblon;
}
