/*
 * Completes an unlike on DynamicDetailActivity when the unlike animation ends: the like is
 * removed, the icon is reset and the shown count drops by one.
 */
package com.bj58.quicktohire.activity.circle;

import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;

import com.bj58.quicktohire.R;

 class UnlikeAnimationListener implements AnimationListener{
	
	final DynamicDetailActivity activity;
	
	UnlikeAnimationListener(DynamicDetailActivity activity){
		this.activity = activity;
	}

	/**
	 * isLiked turns false only when the animation ends, not when it starts.
	 */
	@Override
	public void onAnimationEnd(Animation animation) {
		activity.removeLike();
		activity.likeIcon.setBackgroundResource(R.drawable.icon_like);
		String likesString = activity.likeCountView.getText().toString();
		// Integer.valueOf throws NumberFormatException if the count text is not a plain integer.
		Integer likes = Integer.valueOf(likesString);
		// The count never goes below zero: "5" becomes "4", while "0" stays "0".
		if(likes!=0){
			likes = likes-1;
		}
		activity.likeCountView.setText(String.valueOf(likes));
		activity.isLiked = false;
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
		// The plain icon is also set at the start, so the change shows while the animation runs.
		activity.likeIcon.setBackgroundResource(R.drawable.icon_like);
	}
}
