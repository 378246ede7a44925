/*
 * Turns a View click into a DialogInterface callback and passes the dialog along, so the listener
 * decides whether to close it.
 */
package com.bj58.common.component;

import android.content.DialogInterface;
import android.view.View;

/** Passes a click on the third button to the listener given to DialogBuilder. */
class ThirdButtonListener implements View.OnClickListener {
	final DialogBuilder builder;
	final CustomDialog dialog;

	ThirdButtonListener(DialogBuilder builder, CustomDialog dialog) {
		this.builder = builder;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// Reported as BUTTON_NEGATIVE; thirdButtonListener must be set by the time of the click.
		builder.thirdButtonListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
	}
}
