/*
 * Follows scrolling of the city list and moves the alphabet bar to the section of the first city
 * row on screen, or to no section while a header or row past the cities is first.
 */
package com.bj58.quicktohire.activity.mine;

import android.widget.AbsListView;
import android.widget.HeaderViewListAdapter;
import android.widget.SectionIndexer;

/**
 * Keeps the alphabet bar on the letter of the first city row shown.
 */
class ResidenceScrollListener implements AbsListView.OnScrollListener {
    private final ChooseCurrentResidenceActivity activity;

    ResidenceScrollListener(ChooseCurrentResidenceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Header rows come first in the list, so subtracting them gives the row index in the
        // wrapped city adapter.
        int row = firstVisibleItem - activity.listView.getHeaderViewsCount();
        // The casts require the list's adapter to be a HeaderViewListAdapter whose wrapped adapter
        // implements SectionIndexer.
        SectionIndexer indexer = (SectionIndexer) ((HeaderViewListAdapter) activity.listView.getAdapter()).getWrappedAdapter();
        // With one header, firstVisibleItem 0 gives row -1 and the bar shows no section;
        // firstVisibleItem 5 gives row 4, and that row's section is shown.
        if (row < 0 || row >= totalItemCount - activity.listView.getHeaderViewsCount()) {
            activity.alphabeticBar.setCurrentSection(-1);
        } else {
            activity.alphabeticBar.setCurrentSection(indexer.getSectionForPosition(row));
        }
    }
}
