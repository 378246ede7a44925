/*
 * Callback that opens TopicDetailActivity for the topic of one comment. Each instance is bound to
 * a single DynamicCommentBean when it is built.
 */
package com.bj58.quicktohire.activity.circle;

import android.content.Intent;

import com.bj58.quicktohire.R;
import com.bj58.quicktohire.activity.opportunity.TopicDetailActivity;
import com.bj58.quicktohire.model.DynamicCommentBean;
import com.bj58.quicktohire.view.ClickCallback;

 class TopicOpenListener implements ClickCallback{
	
	final DynamicDetailActivity activity;
	final DynamicCommentBean comment;
	
	TopicOpenListener(DynamicDetailActivity activity,DynamicCommentBean comment){
		this.activity = activity;
		this.comment = comment;
	}
	
	@Override
	public void onClick() {
		Intent intent = new Intent(activity.context,TopicDetailActivity.class);
		// The topic id is read from the comment at click time, not when the listener is built.
		intent.putExtra("topicid", comment.topicid);
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.enter, R.anim.exit);
	}
}
