/*
 * Holds the name view and the row layout of one city row.
 */
package com.bj58.quicktohire.adapter;

import android.widget.RelativeLayout;
import android.widget.TextView;

class CityHolder {
    TextView nameView;
    RelativeLayout layout;
}
