/*
 * Turns a View click into a DialogInterface callback and passes the dialog along, so the listener
 * decides whether to close it.
 */
package com.bj58.common.component;

import android.content.DialogInterface;
import android.view.View;

/** Passes a click on the second button to the listener given to DialogBuilder. */
class SecondButtonListener implements View.OnClickListener {
	final DialogBuilder builder;
	final CustomDialog dialog;

	SecondButtonListener(DialogBuilder builder, CustomDialog dialog) {
		this.builder = builder;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// Reported as BUTTON_NEUTRAL; secondButtonListener must be set by the time of the click.
		builder.secondButtonListener.onClick(dialog, DialogInterface.BUTTON_NEUTRAL);
	}
}
