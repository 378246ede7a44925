/*
 * A LinearLayout with only the attribute-set constructor, so it comes from layout inflation;
 * orientation is forced horizontal whatever the layout sets.
 */
package com.bj58.quicktohire.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A horizontal row of the home tab (only looked up by the code).
 */
public class HorizontalListView extends LinearLayout {

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }
}
