/*
 * Closes DynamicDetailActivity when its close control is tapped and plays the closing animation
 * pair.
 */
package com.bj58.quicktohire.activity.circle;

import android.view.View;
import android.view.View.OnClickListener;

import com.bj58.quicktohire.R;

 class DetailCloseListener implements OnClickListener{
	
	final DynamicDetailActivity activity;
	
	DetailCloseListener(DynamicDetailActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
		// The transition is set right after finish so that it applies to this exit.
		activity.overridePendingTransition(R.anim.close_enter, R.anim.close_exit);
	}
}
