/*
 * Holds the description, total time, total length and walking length views of one bus route row.
 */
package com.bj58.quicktohire.adapter;

import android.widget.TextView;

class BusLineViewHolder {
    TextView lineDescView;
    TextView totalTimeView;
    TextView totalLengthView;
    TextView walkLengthView;

    BusLineViewHolder(BusLineAdapter adapter) {
    }
}
