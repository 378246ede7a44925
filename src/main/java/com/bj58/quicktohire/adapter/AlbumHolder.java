/*
 * Holds the name, count and cover views of one album folder row.
 */
package com.bj58.quicktohire.adapter;

import com.bj58.common.component.IMImageView;
import com.bj58.common.component.IMTextView;

/**
 * One folder row of AlbumAdapter.
 */
class AlbumHolder {
    IMTextView nameView;
    IMTextView countView;
    IMImageView coverView;
}
