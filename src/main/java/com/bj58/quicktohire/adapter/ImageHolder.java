/*
 * Holds the image view of one grid cell, together with the adapter that created the cell.
 */
package com.bj58.quicktohire.adapter;

import android.widget.ImageView;

/**
 * One cell of DynamicImageGridAdapter.
 */
class ImageHolder {
    final DynamicImageGridAdapter adapter;
    ImageView imageView;

    ImageHolder(DynamicImageGridAdapter adapter) {
        this.adapter = adapter;
    }
}
