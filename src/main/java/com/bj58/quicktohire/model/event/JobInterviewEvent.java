/*
 * Immutable event; its job id is set in the constructor and never changes.
 */
package com.bj58.quicktohire.model.event;

/**
 * Posted when a job's interview was set.
 */
public class JobInterviewEvent {
    private final long jobId;

    public JobInterviewEvent(long jobId) {
        this.jobId = jobId;
    }

    public long getJobId() {
        return jobId;
    }
}
