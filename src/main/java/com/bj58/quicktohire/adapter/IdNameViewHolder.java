/*
 * Holds the name text and check icon of one IdNameAdapter row.
 */
package com.bj58.quicktohire.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * The views of one IdNameAdapter row.
 */
class IdNameViewHolder {
    TextView nameView;
    ImageView checkIcon;

    IdNameViewHolder(IdNameAdapter adapter) {
    }
}
