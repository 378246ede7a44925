package com.bj58.common.component;

import android.widget.CompoundButton;

/**
 * Forwards a checkbox change to the builder's checkBoxListener. That field is read when the change
 * happens, so it must be non-null by then.
 */
class CheckBoxChangeListener implements CompoundButton.OnCheckedChangeListener {
	final DialogBuilder builder;

	CheckBoxChangeListener(DialogBuilder builder) {
		this.builder = builder;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		builder.checkBoxListener.onCheckedChanged(isChecked);
	}
}
