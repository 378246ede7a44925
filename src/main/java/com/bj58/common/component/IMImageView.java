/*
 * Adds no behaviour to ImageView. The two constructors cover creation in code and inflation from
 * XML layouts.
 */
package com.bj58.common.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Plain ImageView used by the component layouts.
 */
public class IMImageView extends ImageView {

	public IMImageView(Context context) {
		super(context);
	}

	public IMImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
