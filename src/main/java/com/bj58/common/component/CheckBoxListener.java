/*
 * Receives only the new checked state; the CompoundButton itself is not passed on.
 */
package com.bj58.common.component;

/**
 * Told when the checkbox of a DialogBuilder dialog changes.
 */
public interface CheckBoxListener {
	void onCheckedChanged(boolean isChecked);
}
