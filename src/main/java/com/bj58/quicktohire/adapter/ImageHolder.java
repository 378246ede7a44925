package com.bj58.quicktohire.adapter;

import android.widget.ImageView;

/**
 * One cell of ImageGridAdapter2.
 */
class ImageHolder {
    final ImageGridAdapter2 adapter;
    ImageView imageView;

    ImageHolder(ImageGridAdapter2 adapter) {
        this.adapter = adapter;
    }
}
