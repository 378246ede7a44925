/*
 * SetCoverClickListener casts its Context to this type, so a host that does not implement it
 * throws ClassCastException.
 */
package com.bj58.common.component;

import java.util.List;

/**
 * Implemented by the context hosting a JobCompanyLocalImagePager: gets the image list after a move
 * to front, or the list and the chosen index when an image is set as cover.
 */
public interface ImageSelectCallback {
	void onImagesReordered(List<String> images, int position);
}
