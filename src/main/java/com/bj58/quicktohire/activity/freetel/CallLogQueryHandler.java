/*
 * Turns the rows of an asynchronous call-log query into CallLogBean entries on the contact
 * screen's list and then gives that list to a new adapter. The columns are read by position, so
 * the query's projection must list DATE, NUMBER, TYPE, CACHED_NAME and _ID in that order.
 */
package com.bj58.quicktohire.activity.freetel;

import android.content.AsyncQueryHandler;
import android.content.ContentResolver;
import android.database.Cursor;

import com.bj58.quicktohire.adapter.CallLogAdapter;
import com.bj58.quicktohire.model.CallLogBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Reads the contact's calls (DATE, NUMBER, TYPE, CACHED_NAME, _ID) and lists them on the screen.
 */
class CallLogQueryHandler extends AsyncQueryHandler {
    private final ContactDetailActivity activity;

    CallLogQueryHandler(ContactDetailActivity activity, ContentResolver resolver) {
        super(resolver);
        this.activity = activity;
    }

    @Override
    protected void onQueryComplete(int token, Object cookie, Cursor cursor) {
        // With no cursor, nothing is added and no adapter is set.
        if (cursor == null) {
            return;
        }
        // The pattern gives two-digit month and day with Chinese month and day marks, followed by
        // a 24-hour time.
        SimpleDateFormat format = new SimpleDateFormat("MM月dd日 HH:mm", Locale.CHINA);
        while (cursor.moveToNext()) {
            CallLogBean log = new CallLogBean();
            // Column 0 is the call time in milliseconds, and it is turned into display text here.
            log.date = format.format(new Date(cursor.getLong(0)));
            log.phone = cursor.getString(1);
            log.type = cursor.getInt(2);
            // A call with no cached name shows its number in the name's place.
            log.name = cursor.getString(3) == null ? log.phone : cursor.getString(3);
            log.id = cursor.getLong(4);
            // Rows are appended to the activity's existing list, so a second query adds to the
            // entries already there.
            activity.callLogs.add(log);
        }
        cursor.close();
        // The adapter is created only after every row has been read, so the list appears all at
        // once.
        activity.callLogAdapter = new CallLogAdapter(activity.callLogs, activity);
        activity.callLogList.setAdapter(activity.callLogAdapter);
    }
}
