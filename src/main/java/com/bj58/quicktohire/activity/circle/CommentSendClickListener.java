package com.bj58.quicktohire.activity.circle;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.bj58.common.utils.StringUtils;
import com.bj58.common.utils.ToastUtils;
import com.bj58.quicktohire.activity.mine.EditPersonalInfoActivity;
import com.bj58.quicktohire.activity.opportunity.CommonLoginActivity;
import com.bj58.quicktohire.config.AppConfig;
import com.bj58.quicktohire.utils.UserSession;

 class CommentSendClickListener implements OnClickListener{
	
	final DynamicDetailActivity activity;

	CommentSendClickListener(DynamicDetailActivity activity) {
		this.activity = activity;
	}

	/**
	 * Three gates, in order. With no login, the login screen opens. A login without a nickname
	 * opens profile editing with source "comment". Only after both is text sent.
	 */
	@Override
	public void onClick(View v) {
		if(UserSession.getInstance(activity.context).isLogin()){
			if(!StringUtils.isEmpty(UserSession.getInstance(activity.context).getNickName())){
				// Trimmed before the check, so whitespace-only input counts as empty and is never
				// sent.
				activity.commentText = activity.commentInput.getText().toString().trim();
				if (StringUtils.isEmpty(activity.commentText)) {
					ToastUtils.show(activity.context, "评论内容不能为空");
				} else {
					if(AppConfig.analyticsEnabled)
						com.f.a.b.a(activity, "pinglunshu");
					activity.sendComment(activity.commentText);
				}
			}else{
				Intent intent = new Intent(activity,EditPersonalInfoActivity.class);
				intent.putExtra("source", "comment");
				activity.startActivity(intent);
				activity.overridePendingTransition(2131034125, 2131034126);
			}
		}else{
			Intent intent = new Intent(activity,CommonLoginActivity.class);
			activity.startActivity(intent);
		}
	}

}
