/*
 * Groups a transport row's tip image and description text views in package-visible fields.
 */
package com.bj58.quicktohire.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class TransportHolder {
    ImageView tipView;
    TextView descView;

    TransportHolder(TransportAdapter adapter) {
    }
}
