/*
 * Lets the PhotoView on the image details page act as a close control, reaching the hosting
 * activity through the adapter's activity field.
 */
package com.bj58.quicktohire.adapter;

import android.view.View;

import com.bj58.quicktohire.R;
import com.bj58.quicktohire.view.photoview.PhotoView.OnViewTapListener;

/**
 * Any tap on the image closes adapter.activity with a fade.
 */
class ImageDetailsTapListener implements OnViewTapListener {
	
	final ImageDetailsAdapter adapter;
	
	ImageDetailsTapListener(ImageDetailsAdapter adapter) {
		this.adapter=adapter;
	}

	@Override
	public void onViewTap(View view, float x, float y) {
		adapter.activity.finish();
		// Called right after finish so that the closing uses the fade pair instead of the default
		// transition.
		adapter.activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);

	}

}
