/*
 * Unlike ThirdButtonListener, this calls no DialogInterface listener and reports no button id;
 * dismiss() is the click's only effect.
 */
package com.bj58.common.component;

import android.view.View;

/** The third button without a listener just closes the dialog. */
class ThirdDismissListener implements View.OnClickListener {
	final DialogBuilder builder;
	final CustomDialog dialog;

	ThirdDismissListener(DialogBuilder builder, CustomDialog dialog) {
		this.builder = builder;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
