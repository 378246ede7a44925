package com.bj58.quicktohire.model.event;

/**
 * Posted when a work experience has been added to the resume.
 */
public class WorkExperienceAddedEvent {
}
