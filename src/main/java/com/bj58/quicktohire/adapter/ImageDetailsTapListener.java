package com.bj58.quicktohire.adapter;

import android.view.View;

import com.bj58.quicktohire.ImageDetailsActivity;
import com.bj58.quicktohire.R;
import com.bj58.quicktohire.view.photoview.PhotoView.OnViewTapListener;

/**
 * Any tap on the image closes the screen with a fade. adapter.activity must be an
 * ImageDetailsActivity, or the cast throws.
 */
class ImageDetailsTapListener implements OnViewTapListener {
	
	final ImageDetailsAdapter adapter;
	
	ImageDetailsTapListener(ImageDetailsAdapter adapter) {
		this.adapter=adapter;
	}

	@Override
	public void onViewTap(View view, float x, float y) {
		((ImageDetailsActivity) adapter.activity).finish();  
		((ImageDetailsActivity) adapter.activity).overridePendingTransition(R.anim.fade_in, R.anim.fade_out);  

	}

}
