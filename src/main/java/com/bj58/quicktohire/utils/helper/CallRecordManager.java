/*
 * Holds three shared lists on one instance. loadRecords fills records from the call log,
 * loadContacts fills contacts from the contacts provider's phone rows, and search refills
 * searchResults from both. Both loads must run before search gives full results. init must be
 * called first, because the loads use the context it stores. Each load clears its list before
 * reading, and each list object lives as long as the instance, so callers may keep a reference to
 * one.
 */
package com.bj58.quicktohire.utils.helper;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.CallLog;
import android.provider.ContactsContract;

import com.bj58.quicktohire.model.ContactsBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The phone's call log and contacts, read through the ContentResolver, the dialer's search over
 * them, and the number the last free call-back shows up with.
 */
public class CallRecordManager {
    private static final CallRecordManager INSTANCE = new CallRecordManager();
    /**
     * Null until init runs; loadRecords and loadContacts dereference it.
     */
    private static Context appContext;

    /** Call-log entries, newest first (SearchByNull beans). */
    public final List<ContactsBean> records = new ArrayList<ContactsBean>();
    /**
     * Contact numbers are kept as digits only, so a digit keyword matches however the number was
     * typed.
     */
    public final List<ContactsBean> contacts = new ArrayList<ContactsBean>();
    /** Filled in place by search(). */
    public final List<ContactsBean> searchResults = new ArrayList<ContactsBean>();
    /**
     * Only stored and returned here; null until set.
     */
    private String displayNumber;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static CallRecordManager getInstance() {
        return INSTANCE;
    }

    /** Reads the call log from the given row on, newest first. */
    public void loadRecords(int start) {
        records.clear();
        ContentResolver resolver = appContext.getContentResolver();
        // DEFAULT_SORT_ORDER sorts by date, newest first; a null cursor leaves records empty.
        Cursor cursor = resolver.query(CallLog.Calls.CONTENT_URI, new String[]{CallLog.Calls.NUMBER,
                CallLog.Calls.CACHED_NAME, CallLog.Calls.DATE}, null, null, CallLog.Calls.DEFAULT_SORT_ORDER);
        if (cursor == null) {
            return;
        }
        SimpleDateFormat format = new SimpleDateFormat("MM月dd日 HH:mm", Locale.CHINA);
        int row = 0;
        while (cursor.moveToNext()) {
            // Rows before start are stepped over here, not skipped in the query, so start = 20
            // still reads the first 20 rows and keeps the rest.
            if (row++ < start) {
                continue;
            }
            ContactsBean bean = new ContactsBean();
            // The bean's fields are reused: lookUpKey holds the cached contact name ("" when there
            // is none), and name holds the call date, e.g. "03月07日 14:05".
            bean.phone = cursor.getString(0);
            bean.lookUpKey = cursor.getString(1) == null ? "" : cursor.getString(1);
            bean.name = format.format(new Date(cursor.getLong(2)));
            records.add(bean);
        }
        cursor.close();
    }

    public void loadContacts() {
        contacts.clear();
        Cursor cursor = appContext.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                        ContactsContract.CommonDataKinds.Phone.NUMBER,
                        ContactsContract.CommonDataKinds.Phone.LOOKUP_KEY}, null, null, null);
        if (cursor == null) {
            return;
        }
        while (cursor.moveToNext()) {
            ContactsBean bean = new ContactsBean();
            bean.name = cursor.getString(0);
            // Every non-digit is dropped, e.g. "+86 138-0013" becomes "861380013"; a null number
            // becomes "".
            bean.phone = cursor.getString(1) == null ? "" : cursor.getString(1).replaceAll("[^0-9]", "");
            bean.lookUpKey = cursor.getString(2);
            // A starting value only; search overwrites it on each bean it matches.
            bean.mSearchByType = ContactsBean.SearchByType.SearchByName;
            contacts.add(bean);
        }
        cursor.close();
    }

    /** Calls whose number holds the digits, then contacts whose number or name holds the keyword. */
    public void search(String keyword) {
        searchResults.clear();
        if (keyword == null || keyword.isEmpty()) {
            return;
        }
        for (ContactsBean record : records) {
            // Call-log numbers are matched as stored, without stripping, and entries with no
            // number are skipped.
            if (record.phone != null && record.phone.contains(keyword)) {
                searchResults.add(record);
            }
        }
        for (ContactsBean contact : contacts) {
            // A number match wins over a name match; phone is never null here, because
            // loadContacts stores "" in its place.
            if (contact.phone.contains(keyword)) {
                // The type is written onto the shared contact bean, so it shows the most recent
                // search that matched it.
                contact.mSearchByType = ContactsBean.SearchByType.SearchByPhone;
                searchResults.add(contact);
            } else if (contact.name != null && contact.name.contains(keyword)) {
                contact.mSearchByType = ContactsBean.SearchByType.SearchByName;
                searchResults.add(contact);
            }
        }
    }

    public void setDisplayNumber(String displayNumber) {
        this.displayNumber = displayNumber;
    }

    public String getDisplayNumber() {
        return displayNumber;
    }
}
