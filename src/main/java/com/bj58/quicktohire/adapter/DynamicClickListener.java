/*
 * Opens the detail screen for the post whose id the listener was built with when a feed row is
 * clicked. It sends the id as a decimal string under "newsid" and applies the enter/exit
 * transition. This needs the adapter's context to be a TopicDetailActivity.
 */
package com.bj58.quicktohire.adapter;

import android.content.Intent;
import android.view.View;

import com.bj58.quicktohire.R;
import com.bj58.quicktohire.activity.circle.DynamicDetailActivity;
import com.bj58.quicktohire.activity.opportunity.TopicDetailActivity;

class DynamicClickListener implements View.OnClickListener {
    final DynamicAdapter adapter;
    final long itemId;

    DynamicClickListener(DynamicAdapter adapter, long itemId) {
        this.adapter = adapter;
        this.itemId = itemId;
    }

    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, DynamicDetailActivity.class);
        intent.putExtra("newsid", String.valueOf(itemId));
        adapter.context.startActivity(intent);
        ((TopicDetailActivity) adapter.context).overridePendingTransition(R.anim.enter, R.anim.exit);
    }
}
