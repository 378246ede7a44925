/*
 * Handles a tap on a feed row's like button. If the user is not logged in, it opens the login
 * screen. If the user has no nickname, it opens the profile editor. Otherwise an animation plays
 * and the shown count changes by one right away. The adapter callback is not called here; the
 * animation listeners call it when the animation ends.
 */
package com.bj58.quicktohire.adapter;

import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.bj58.common.utils.ToastUtil;
import com.bj58.quicktohire.R;
import com.bj58.quicktohire.activity.mine.EditPersonalInfoActivity;
import com.bj58.quicktohire.activity.mine.LoginingActivity;
import com.bj58.quicktohire.model.DynamicBean;

/**
 * Toggles the like on one row. It needs a login and a non-empty nickname. Without them it opens
 * the login or profile-editing screen instead.
 */
class LikeClickListener implements View.OnClickListener {
    /**
     * Package-visible so LikeAnimationListener and UnlikeAnimationListener can reach the row's
     * adapter, bean, views and position.
     */
    final DynamicAdapter adapter;
    final DynamicBean bean;
    final DynamicViewHolder holder;
    final int position;

    LikeClickListener(DynamicAdapter adapter, DynamicBean bean, DynamicViewHolder holder, int position) {
        this.adapter = adapter;
        this.bean = bean;
        this.holder = holder;
        this.position = position;
    }

    public void onClick(View view) {
        if (adapter.userSession.isLoggedIn()) {
            // Logged in but with no nickname: the profile editor opens and nothing is liked.
            if (adapter.userSession.getNickname().isEmpty()) {
                ToastUtil.show(adapter.context, "请先完善个人资料");
                Intent intent = new Intent(adapter.context, EditPersonalInfoActivity.class);
                adapter.context.startActivity(intent);
                return;
            } else{
                // The branch follows the bean's islike flag as bound, not the icon currently
                // shown.
                if (!this.bean.islike) {
                    Animation animation = AnimationUtils.loadAnimation(adapter.context, R.anim.dynamic_like_add_anim);
                    animation.setAnimationListener(new LikeAnimationListener(this));
                    holder.likeIcon.startAnimation(animation);

                    // The count is read back from the TextView that bindItem filled from likenum,
                    // so "12" becomes "13". The text must parse as an integer.
                    Integer likenum = Integer.valueOf(holder.likeCountView.getText().toString()) + 1;
                    holder.likeCountView.setText("" + likenum);

                    return;
                } else if (this.bean.islike) {
                    // The same animation resource plays for unlike; only its listener differs.
                    Animation animation = AnimationUtils.loadAnimation(adapter.context, R.anim.dynamic_like_add_anim);
                    animation.setAnimationListener(new UnlikeAnimationListener(this));
                    holder.likeIcon.startAnimation(animation);

                    // Decrements the displayed count the same way, so "13" becomes "12".
                    Integer likenum = Integer.valueOf(holder.likeCountView.getText().toString()) - 1;
                    holder.likeCountView.setText("" + likenum);
                    return;
                }
            }
        } else {
            ToastUtil.show(adapter.context, "登录后才能点赞");
            Intent intent = new Intent(adapter.context, LoginingActivity.class);
            adapter.context.startActivity(intent);
        }
    }
}
