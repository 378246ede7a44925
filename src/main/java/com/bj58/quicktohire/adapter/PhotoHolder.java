/*
 * Holds one photo cell's views: the photo, the two marker views for the selected and unselected
 * states, and the adapter that owns the cell.
 */
package com.bj58.quicktohire.adapter;

import com.bj58.common.component.IMImageView;

/**
 * A cell of PhotoAdapter: the photo and its selected and unselected markers.
 */
class PhotoHolder {
    final PhotoAdapter adapter;
    IMImageView photoView;
    IMImageView selectedView;
    IMImageView unselectedView;

    PhotoHolder(PhotoAdapter adapter) {
        this.adapter = adapter;
    }
}
