/*
 * Holds the adapter and the bean of the row it was bound to, and on a tap passes that bean's phone
 * number to the adapter's current listener.
 */
package com.bj58.quicktohire.adapter;

import android.view.View;

import com.bj58.quicktohire.model.CallLogBean;

/**
 * A tap on a call-log row hands its number to the adapter's listener.
 */
class CallLogItemClickListener implements View.OnClickListener {
    private final CallLogAdapter adapter;
    private final CallLogBean log;

    CallLogItemClickListener(CallLogAdapter adapter, CallLogBean log) {
        this.adapter = adapter;
        this.log = log;
    }

    @Override
    public void onClick(View v) {
        // While no listener is set, the tap is ignored.
        if (adapter.listener != null) {
            adapter.listener.callPhone(log.phone);
        }
    }
}
