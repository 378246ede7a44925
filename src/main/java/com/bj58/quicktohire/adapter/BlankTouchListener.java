/*
 * Opens the detail screen for one feed post when a touch lands on an empty spot of its photo grid.
 * It passes the post id as a string extra under "newsid" and plays the enter/exit transition.
 */
package com.bj58.quicktohire.adapter;

import android.content.Intent;

import com.bj58.quicktohire.R;
import com.bj58.quicktohire.activity.circle.DynamicDetailActivity;
import com.bj58.quicktohire.activity.opportunity.TopicDetailActivity;
import com.bj58.quicktohire.model.DynamicBean;
import com.bj58.quicktohire.view.TouchBlankListener;

class BlankTouchListener implements TouchBlankListener {
    final DynamicAdapter adapter;
    final DynamicBean bean;

    BlankTouchListener(DynamicAdapter adapter, DynamicBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public boolean onTouchBlankPosition() {
        Intent intent = new Intent(adapter.context, DynamicDetailActivity.class);
        intent.putExtra("newsid", String.valueOf(bean.id));
        // The transition is overridden right after the launch so that it applies to this launch.
        // The cast needs the adapter's context to be a TopicDetailActivity.
        adapter.context.startActivity(intent);
        ((TopicDetailActivity) adapter.context).overridePendingTransition(R.anim.enter, R.anim.exit);
        return false;
    }
}
