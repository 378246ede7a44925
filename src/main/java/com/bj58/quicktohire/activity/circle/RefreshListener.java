/*
 * Handles the pull gesture on the detail screen by starting a new load.
 */
package com.bj58.quicktohire.activity.circle;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * Pull to refresh loads the post and its comments again.
 */
class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final DynamicDetailActivity activity;

    RefreshListener(DynamicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // The reload is handed to loadDetail, which fetches the post and its comments again.
        activity.loadDetail();
    }
}
