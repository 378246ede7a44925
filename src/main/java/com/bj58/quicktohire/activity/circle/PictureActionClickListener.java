/*
 * Routes a tap on a picture cell of SelectPictureActivity to preview, select or uncheck by view
 * id, with the cell index carried in the view's tag.
 */
package com.bj58.quicktohire.activity.circle;

import android.view.View;
import android.view.View.OnClickListener;

import com.bj58.quicktohire.R;

class PictureActionClickListener implements OnClickListener{
	
	final SelectPictureActivity activity;
	
	PictureActionClickListener(SelectPictureActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The tag is parsed before the switch, so every bound view needs a numeric tag: a missing
		// tag throws NullPointerException and a non-numeric one throws NumberFormatException.
		int position = Integer.parseInt(v.getTag().toString());
		switch (v.getId()) {
		case R.id.iv_photo:
			activity.previewImage(activity.getImageList(), position);
			break;
		case R.id.iv_select:
			activity.checkImg(position);
			break;
		case R.id.iv_camera:
			activity.uncheck(position);
			break;
		}
	}
}
