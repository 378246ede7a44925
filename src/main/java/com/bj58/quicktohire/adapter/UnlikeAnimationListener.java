/*
 * Completes an unlike after the like-button animation. The icon reverts to the plain drawable at
 * the start and again at the end. Only at the end does the adapter's callback get onUnlike, with
 * the post id as text and the row position.
 */
package com.bj58.quicktohire.adapter;

import android.view.animation.Animation;

import com.bj58.quicktohire.R;

class UnlikeAnimationListener implements Animation.AnimationListener {
    final LikeClickListener parent;

    UnlikeAnimationListener(LikeClickListener parent) {
        this.parent = parent;
    }

    public void onAnimationEnd(Animation animation) {
        parent.adapter.listener.onUnlike("" + parent.bean.id, parent.position);
        parent.holder.likeIcon.setBackgroundResource(R.drawable.icon_like);
    }

    public void onAnimationRepeat(Animation animation) {
    }

    public void onAnimationStart(Animation animation) {
        parent.holder.likeIcon.setBackgroundResource(R.drawable.icon_like);
    }
}
