/*
 * Adds no behaviour to RelativeLayout. The two constructors allow it to be built in code or
 * inflated from XML layouts.
 */
package com.bj58.common.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Plain RelativeLayout used by the component layouts.
 */
public class IMRelativeLayout extends RelativeLayout {

	public IMRelativeLayout(Context context) {
		super(context);
	}

	public IMRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
