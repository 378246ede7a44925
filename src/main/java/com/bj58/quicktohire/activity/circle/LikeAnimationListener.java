package com.bj58.quicktohire.activity.circle;

import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;

import com.bj58.quicktohire.R;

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
		activity.likeIcon.setBackgroundResource(R.drawable.icon_like_press);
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
		activity.likeIcon.setBackgroundResource(R.drawable.icon_like_press);
	}
}
