/*
 * Serializable holder of one job, with no logic.
 */
package com.bj58.quicktohire.model;

import java.io.Serializable;
import java.util.List;

/** A job of the job lists; distance is in metres. */
public class NewJobBean implements Serializable {
    public long id;
    public String companyAlias;
    public String companyName;
    public String jobName;
    public String salary;
    public String description;
    /**
     * Held as a string of metres, so it is parsed before comparing or formatting.
     */
    public String distance;
    public String logoUrl;
    public String district;
    public List<String> tags;
}
