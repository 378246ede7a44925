/*
 * Connects a Universal Image Loader request to a PhotoView on an image details page. The loaded
 * bitmap is set on completion, while start, failure and cancellation all show the default_detail
 * placeholder. The target is the PhotoView passed in, not the view argument the loader supplies.
 */
package com.bj58.quicktohire.adapter;

import android.graphics.Bitmap;
import android.view.View;

import com.bj58.quicktohire.R;
import com.bj58.quicktohire.view.photoview.PhotoView;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class ImageDetailsLoadListener implements ImageLoadingListener {
	final ImageDetailsAdapter adapter;
	final PhotoView photoView;

	ImageDetailsLoadListener(ImageDetailsAdapter adapter,PhotoView photoView) {
		this.adapter=adapter;
		this.photoView=photoView;
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
		// Replaces any earlier image while the new one loads.
		photoView.setImageResource(R.drawable.default_detail);
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		photoView.setImageResource(R.drawable.default_detail);
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		photoView.setImageBitmap(loadedImage);
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {
		photoView.setImageResource(R.drawable.default_detail);
	}

}
