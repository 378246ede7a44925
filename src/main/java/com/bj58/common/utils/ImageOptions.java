/*
 * Each call builds a new options object. Both sets of options show the same placeholder while
 * loading and when loading fails.
 */
package com.bj58.common.utils;

import com.bj58.quicktohire.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * Display options of the image loader: remote images are cached in memory and on disk, with a
 * placeholder while they load or when they fail.
 */
public class ImageOptions {

    public static DisplayImageOptions getDefaultOptions() {
        // A null or empty URI also shows the placeholder, so rows without an image are still
        // filled.
        return new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.image_placeholder)
                .showImageOnFail(R.drawable.image_placeholder).showImageForEmptyUri(R.drawable.image_placeholder)
                .cacheInMemory(true).cacheOnDisk(true).build();
    }

    /** Pictures on the device: no disk cache. */
    public static DisplayImageOptions getLocalImageOptions() {
        // The memory cache stays on, so showing the same local picture again skips decoding it.
        return new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.image_placeholder)
                .showImageOnFail(R.drawable.image_placeholder).cacheInMemory(true).build();
    }
}
