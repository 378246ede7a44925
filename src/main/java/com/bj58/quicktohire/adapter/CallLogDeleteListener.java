/*
 * Deletes in two steps: a ContentResolver delete on the call-log provider that selects the row
 * whose _ID equals the bean's id, then adapter.remove for the list on screen.
 */
package com.bj58.quicktohire.adapter;

import android.provider.CallLog;
import android.view.View;

import com.bj58.quicktohire.model.CallLogBean;

/**
 * The delete button of a call-log row: removes the entry from the phone's call log and the list.
 */
class CallLogDeleteListener implements View.OnClickListener {
    private final CallLogAdapter adapter;
    private final CallLogBean log;

    CallLogDeleteListener(CallLogAdapter adapter, CallLogBean log) {
        this.adapter = adapter;
        this.log = log;
    }

    @Override
    public void onClick(View v) {
        v.getContext().getContentResolver().delete(CallLog.Calls.CONTENT_URI, CallLog.Calls._ID + "=?",
                new String[]{String.valueOf(log.id)});
        // Reached only if the delete call returns without throwing.
        adapter.remove(log);
    }
}
