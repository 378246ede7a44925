/*
 * Handles a tap on a folder row by passing that row's folder key back through the folder screen.
 */
package com.bj58.quicktohire.activity.circle;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

/**
 * A folder row returns that folder's key to the caller.
 */
class FolderItemClickListener implements OnItemClickListener {
    final SelectPictureFolderActivity activity;

    FolderItemClickListener(SelectPictureFolderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The cast relies on the adapter's items being the folder key strings.
        activity.returnFolderResult((String) parent.getItemAtPosition(position));
    }
}
