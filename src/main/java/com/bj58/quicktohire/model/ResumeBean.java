/*
 * Plain holder; workexp is null when the resume answer has none.
 */
package com.bj58.quicktohire.model;

import java.util.List;

/**
 * The user's resume.
 */
public class ResumeBean {
    public List<WorkExperienceBean> workexp;
}
