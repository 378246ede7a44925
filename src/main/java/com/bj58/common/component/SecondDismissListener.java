/*
 * Unlike SecondButtonListener, this calls no DialogInterface listener and reports no button id;
 * dismiss() is the click's only effect.
 */
package com.bj58.common.component;

import android.view.View;

/** The second button without a listener just closes the dialog. */
class SecondDismissListener implements View.OnClickListener {
	final DialogBuilder builder;
	final CustomDialog dialog;

	SecondDismissListener(DialogBuilder builder, CustomDialog dialog) {
		this.builder = builder;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
