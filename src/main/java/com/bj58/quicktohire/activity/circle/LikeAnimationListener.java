package com.bj58.quicktohire.activity.circle;

import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;

 class LikeAnimationListener implements AnimationListener{
	
	final DynamicDetailActivity activity;
	
	LikeAnimationListener(DynamicDetailActivity activity){
		this.activity = activity;
	}

	/**
	 * Only when the animation ends does the count text rise by one and isLiked become true. The text
	 * must be a plain integer, or Integer.valueOf throws.
	 */
	@Override
	public void onAnimationEnd(Animation animation) {
		activity.addLike();
		activity.likeIcon.setBackgroundResource(2130837684);
		String likesString = activity.likeCountView.getText().toString();
		Integer likes = Integer.valueOf(likesString);
		likes = likes+1;
		activity.likeCountView.setText(String.valueOf(likes));
		activity.isLiked = true;
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
		activity.likeIcon.setBackgroundResource(2130837684);
	}
}
