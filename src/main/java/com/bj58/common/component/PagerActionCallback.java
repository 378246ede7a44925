/*
 * onSelectFinished takes no arguments; picks and edits are reported one at a time through the
 * other two methods.
 */
package com.bj58.common.component;

/**
 * Implemented by the activity hosting a LocalImagePager.
 */
public interface PagerActionCallback {
	/** selected true: the image was picked, false: it was unpicked. */
	void onImageSelected(String url, boolean selected);

	/** Edit or confirmed delete of the image at index. */
	void onImageOperated(String url, int index);

	void onSelectFinished();
}
