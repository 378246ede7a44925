/*
 * A ViewPager that also keeps page views in a map keyed by position.
 */
package com.bj58.quicktohire.view.viewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

/**
 * The home tab's pager of job cards. It keeps each page's view by position.
 */
public class HomePager extends ViewPager {
    /**
     * Only setObjectForPosition writes this map, and a second call for the same position replaces
     * the view; both getters read the same entry.
     */
    private final Map<Integer, View> pages = new HashMap<Integer, View>();

    public HomePager(Context context) {
        super(context);
    }

    public HomePager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setObjectForPosition(View view, int position) {
        pages.put(position, view);
    }

    public View getObjectForPosition(int position) {
        return pages.get(position);
    }

    /** The page view at a position, or null when it is not instantiated. */
    public View getPageView(int position) {
        return pages.get(position);
    }
}
