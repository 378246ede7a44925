/*
 * Opens the image viewer at the tapped grid cell and passes DynamicDetailActivity's full photo URL
 * list together with the tapped index.
 */
package com.bj58.quicktohire.activity.circle;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.bj58.quicktohire.R;
import com.bj58.quicktohire.ImageDetailsActivity;

import java.io.Serializable;

 class ImageItemClickListener implements OnItemClickListener{
	
	final DynamicDetailActivity activity;

	ImageItemClickListener(DynamicDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(activity,ImageDetailsActivity.class);
		// The adapter position is used as the index into photoUrls, so the grid order must match
		// the list order.
		intent.putExtra("position", position);
		intent.putExtra("listUrl", (Serializable)activity.photoUrls);
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.enter, R.anim.exit);
	}
}
