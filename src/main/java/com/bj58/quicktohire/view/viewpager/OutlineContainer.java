/*
 * A plain FrameLayout subclass with one constructor that takes only a context.
 */
package com.bj58.quicktohire.view.viewpager;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * A frame around a pager page; the page is its first child.
 */
public class OutlineContainer extends FrameLayout {

    public OutlineContainer(Context context) {
        super(context);
    }
}
