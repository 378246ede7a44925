/*
 * Queries the pictures on a background thread and then, back on the main thread, files them under
 * the all-pictures key and refreshes the folder list.
 */
package com.bj58.quicktohire.activity.circle;

import android.os.AsyncTask;

import com.bj58.common.component.ImageItem;

import java.util.ArrayList;

/**
 * Reads the phone's pictures off the main thread, groups them by folder plus an all-pictures
 * folder, then shows the folders.
 */
class LoadImagesTask extends AsyncTask<Void, Void, ArrayList<ImageItem>> {
    final SelectPictureFolderActivity activity;

    LoadImagesTask(SelectPictureFolderActivity activity) {
        this.activity = activity;
    }

    @Override
    protected ArrayList<ImageItem> doInBackground(Void... params) {
        // Runs on the worker thread, so the query does not block the screen.
        return activity.queryImages();
    }

    @Override
    protected void onPostExecute(ArrayList<ImageItem> images) {
        // The all-pictures folder is added only when at least one picture was found, but the
        // adapter is refreshed either way.
        if (images.size() > 0) {
            activity.imageCollector.addImages("&/*/%/$/@/#folder_all_images", images);
        }
        activity.refreshAdapter();
    }
}
