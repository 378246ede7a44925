/*
 * Opens the full-screen image viewer for a post with one photo. It starts at index 0 and passes
 * the whole URL list under "listUrl". The cast needs a Serializable list, which the ArrayList
 * built in DynamicAdapter is.
 */
package com.bj58.quicktohire.adapter;

import android.content.Intent;
import android.view.View;

import com.bj58.quicktohire.ImageDetailsActivity;
import com.bj58.quicktohire.R;
import com.bj58.quicktohire.activity.opportunity.TopicDetailActivity;

import java.util.List;

class ImageClickListener implements View.OnClickListener {
    final DynamicAdapter adapter;
    final List photos;

    ImageClickListener(DynamicAdapter adapter, List photos) {
        this.adapter = adapter;
        this.photos = photos;
    }

    public void onClick(View view) {
        Intent intent = new Intent(adapter.context, ImageDetailsActivity.class);
        intent.putExtra("position", 0);
        intent.putExtra("listUrl", (java.io.Serializable)photos);
        adapter.context.startActivity(intent);
        ((TopicDetailActivity) adapter.context).overridePendingTransition(R.anim.enter, R.anim.exit);
    }
}
