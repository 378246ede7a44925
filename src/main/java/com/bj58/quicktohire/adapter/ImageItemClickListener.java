/*
 * Opens the full-screen image viewer when a cell of a post's photo grid is tapped. It passes the
 * tapped position and the post's full-size URL list under "listUrl". The grid shows the same list
 * in small form and in the same order, so the position indexes directly into it.
 */
package com.bj58.quicktohire.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.bj58.quicktohire.ImageDetailsActivity;
import com.bj58.quicktohire.R;
import com.bj58.quicktohire.activity.opportunity.TopicDetailActivity;

import java.util.List;

class ImageItemClickListener implements AdapterView.OnItemClickListener {
    final DynamicAdapter adapter;
    final List photos;

    ImageItemClickListener(DynamicAdapter adapter, List photos) {
        this.adapter = adapter;
        this.photos = photos;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(adapter.context, ImageDetailsActivity.class);
        intent.putExtra("position", position);
        intent.putExtra("listUrl", (java.io.Serializable)photos);
        adapter.context.startActivity(intent);
        ((TopicDetailActivity) adapter.context).overridePendingTransition(R.anim.enter, R.anim.exit);
    }
}
