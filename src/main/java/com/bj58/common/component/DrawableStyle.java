/*
 * Holds default drawing values for a control: three solid-color drawables, with the state, border
 * and divider slots all pointing at the gray one, plus a text color, a background color and
 * several sizes. The constructor converts each size from dp to pixels once, using the stored
 * context's display metrics. getStateDrawable later reuses that context to read a resource array.
 */
package com.bj58.common.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.TypedValue;

import com.bj58.quicktohire.R;

/**
 * 控件的Drawable以及color等属性集合样式类
 */
class DrawableStyle
{

		private Context context;

		/**
		 * 透明的Drawable
		 */
		Drawable transparentDrawable;

		/**
		 * 黑色的Drawable
		 */
		Drawable blackDrawable;

		/**
		 * 灰色的Drawable
		 */
		Drawable grayDrawable;

		/**
		 * 状态选择的Drawable
		 */
		Drawable stateDrawable;

		/**
		 * 边框的Drawable
		 */
		Drawable borderDrawable;

		Drawable dividerDrawable;

		/**
		 * 文本的颜色
		 */
		int textColor;

		/**
		 * 背景的颜色
		 */
		int backgroundColor;

		/**
		 * 图片的大小
		 */
		int iconSize;

		/**
		 * 线的宽度
		 */
		int strokeWidth;

		/**
		 * 内边距
		 */
		int padding;

		/**
		 * 文字的大小
		 */
		float textSize;

		public DrawableStyle(Context context)
		{
			super();
			this.context = context;
			transparentDrawable = new ColorDrawable(Color.TRANSPARENT);
			blackDrawable = new ColorDrawable(Color.BLACK);
			grayDrawable = new ColorDrawable(Color.GRAY);
			stateDrawable = grayDrawable;
			borderDrawable = grayDrawable;
			dividerDrawable = grayDrawable;
			textColor = Color.WHITE;
			backgroundColor = Color.BLACK;
			// Pixel values depend on screen density: at density 0.75, 20dp gives 15px and 2dp
			// gives 1.5, which the int cast truncates to 1px. textSize is also in pixels and
			// ignores the user's font scale.
			iconSize = dpToPx(20);
			strokeWidth = dpToPx(2);
			padding = dpToPx(10);
			textSize=dpToPx(16);
		}

		/**
		 * 把dp转换成px
		 */
		private int dpToPx(int dp)
		{
			return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
		}

		public Drawable getStateDrawable()
		{
			// A StateListDrawable is swapped for item 3 of the actionsheet_bg array. Any other
			// value, including the gray default set in the constructor, is returned unchanged.
			if (stateDrawable instanceof StateListDrawable)
			{
				TypedArray array = context.getResources().obtainTypedArray(R.array.actionsheet_bg);
				stateDrawable = array.getDrawable(3);
				array.recycle();
			}
			return stateDrawable;
		}
}
