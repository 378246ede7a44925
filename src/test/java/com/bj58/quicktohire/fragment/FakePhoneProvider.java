/*
 * A content provider for tests that answers queries from the one static `rows` list: a row matches
 * when it holds the query's first projected column and, if a selection is given, its value for the
 * selected column equals the first argument. Call-log rows and contact rows sit in the same list
 * and are told apart only by which keys they hold. Rows come back in insertion order, and the sort
 * argument is ignored.
 */
package com.bj58.quicktohire.fragment;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The phone's call log and contacts for tests: rows holding the query's first column, filtered by "col=?". */
public class FakePhoneProvider extends ContentProvider {
    /**
     * Static, so it is shared by every registered instance and every test; FreetelTest clears it
     * before each test.
     */
    public static final List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
        MatrixCursor cursor = new MatrixCursor(projection);
        for (Map<String, Object> row : rows) {
            // A row is skipped when it lacks the first projected column, so a call-log query
            // leaves out contact rows and a contact query leaves out call rows.
            if (!row.containsKey(projection[0])
                    || selection != null && !args[0].equals(row.get(selection.replace("=?", "")))) {
                continue;
            }
            Object[] values = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) {
                // A projected column the row lacks is added as null.
                values[i] = row.get(projection[i]);
            }
            cursor.addRow(values);
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
