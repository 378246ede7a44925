/*
 * Handles taps on the comment send control of DynamicDetailActivity by checking, in order, that a
 * user is logged in, that the user has a nickname and that the comment text is not blank. If the
 * first check fails the login screen opens, if the second fails profile editing opens, and if the
 * third fails a toast shows.
 */
package com.bj58.quicktohire.activity.circle;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import android.text.TextUtils;
import com.bj58.quicktohire.R;
import com.bj58.common.utils.ToastUtil;
import com.bj58.quicktohire.activity.mine.EditPersonalInfoActivity;
import com.bj58.quicktohire.activity.mine.LoginingActivity;
import com.bj58.quicktohire.config.AppConfig;
import com.bj58.quicktohire.utils.UserPrefs;
import com.umeng.analytics.MobclickAgent;

 class CommentSendClickListener implements OnClickListener{
	
	final DynamicDetailActivity activity;

	CommentSendClickListener(DynamicDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if(UserPrefs.getInstance(activity.context).isLoggedIn()){
			if(!TextUtils.isEmpty(UserPrefs.getInstance(activity.context).getNickname())){
				// The trimmed text is stored on the activity before the check, so input of only
				// whitespace counts as empty and is not sent.
				activity.commentText = activity.commentInput.getText().toString().trim();
				if (TextUtils.isEmpty(activity.commentText)) {
					ToastUtil.show(activity.context, "评论内容不能为空");
				} else {
					// The analytics event is counted only when analytics is enabled, and it is
					// counted before the send call.
					if(AppConfig.analyticsEnabled)
						MobclickAgent.onEvent(activity, "pinglunshu");
					activity.sendComment(activity.commentText);
				}
			}else{
				Intent intent = new Intent(activity,EditPersonalInfoActivity.class);
				intent.putExtra("source", "comment");
				activity.startActivity(intent);
				activity.overridePendingTransition(R.anim.enter, R.anim.exit);
			}
		}else{
			Intent intent = new Intent(activity,LoginingActivity.class);
			activity.startActivity(intent);
		}
	}

}
