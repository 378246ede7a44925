/*
 * A single callback with no arguments; the listener itself decides how to close.
 */
package com.bj58.common.component;

/**
 * Told by LocalImagePager when its viewer should close.
 */
public interface ImageActionListener {
	void onBackClicked();
}
