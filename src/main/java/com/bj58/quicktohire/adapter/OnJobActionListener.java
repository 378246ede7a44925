/*
 * Both callbacks pass the job id and the position of the row the answer came from.
 */
package com.bj58.quicktohire.adapter;

/**
 * The host's answer to an interview invitation: agree or refuse.
 */
public interface OnJobActionListener {
    void onAgree(long jobId, int position);

    void onRefuse(long jobId, int position);
}
