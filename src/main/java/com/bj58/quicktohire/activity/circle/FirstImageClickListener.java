/*
 * Opens the image viewer on the first of DynamicDetailActivity's photos when the single photo is
 * tapped.
 */
package com.bj58.quicktohire.activity.circle;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.bj58.quicktohire.R;
import com.bj58.quicktohire.ImageDetailsActivity;

import java.io.Serializable;

/**
 * 单照片点击监听器
 */
 class FirstImageClickListener implements OnClickListener{
	
	final DynamicDetailActivity activity;

	FirstImageClickListener(DynamicDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity,ImageDetailsActivity.class);
		// The position is always 0 and the whole URL list goes along with it. The cast throws
		// ClassCastException if that list isn't Serializable.
		intent.putExtra("position", 0);
		intent.putExtra("listUrl", (Serializable)activity.photoUrls);
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.enter, R.anim.exit);
	}
}
