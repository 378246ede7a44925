/*
 * Adds nothing to Dialog; the theme id passed in styles the whole window.
 */
package com.bj58.common.component;

import android.app.Dialog;
import android.content.Context;

/**
 * The dialog DialogBuilder creates.
 */
public class CustomDialog extends Dialog {

	public CustomDialog(Context context, int theme) {
		super(context, theme);
	}
}
