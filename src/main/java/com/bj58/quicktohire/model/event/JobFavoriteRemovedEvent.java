/*
 * Immutable event; its job id is set once in the constructor and only read afterwards.
 */
package com.bj58.quicktohire.model.event;

/**
 * Posted when a job's favourite was removed.
 */
public class JobFavoriteRemovedEvent {
    private final long jobId;

    public JobFavoriteRemovedEvent(long jobId) {
        this.jobId = jobId;
    }

    public long getJobId() {
        return jobId;
    }
}
