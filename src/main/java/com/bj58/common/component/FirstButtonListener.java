/*
 * Turns a View click into a DialogInterface callback and passes the dialog along, so the listener
 * decides whether to close it.
 */
package com.bj58.common.component;

import android.content.DialogInterface;
import android.view.View;

/** Passes a click on the first button to the listener given to DialogBuilder. */
class FirstButtonListener implements View.OnClickListener {
	final DialogBuilder builder;
	final CustomDialog dialog;

	FirstButtonListener(DialogBuilder builder, CustomDialog dialog) {
		this.builder = builder;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// Reported as BUTTON_POSITIVE. The dialog is not dismissed here, and firstButtonListener
		// must be set by now.
		builder.firstButtonListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
	}
}
