/*
 * Immutable event: the job id is fixed at construction and read back through getJobId.
 */
package com.bj58.quicktohire.model.event;

/**
 * Posted when a job's application changed.
 */
public class JobApplyStatusEvent {
    private final long jobId;

    public JobApplyStatusEvent(long jobId) {
        this.jobId = jobId;
    }

    public long getJobId() {
        return jobId;
    }
}
