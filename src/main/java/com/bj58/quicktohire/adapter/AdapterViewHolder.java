/*
 * Holds the row views of a RecyclerView item for TagAdapter. Each view is looked up once by id
 * when the holder is built, so binding code can reach it without searching the view tree again.
 */
package com.bj58.quicktohire.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bj58.quicktohire.R;

class AdapterViewHolder extends RecyclerView.ViewHolder {
	RelativeLayout rootLayout,tagLayout;
	TextView titleView,tagView;
	ImageView iconView;
	/**
	 * Back reference to the owning adapter, fixed at construction.
	 */
	final TagAdapter adapter;



	public AdapterViewHolder(TagAdapter adapter, View itemView) {
		super(itemView);
		this.adapter=adapter;
		rootLayout = (RelativeLayout)itemView.findViewById(R.id.rl_contact_item_root);
		titleView = (TextView)itemView.findViewById(R.id.tv_title);
		tagLayout = (RelativeLayout)itemView.findViewById(R.id.rl_tag);
		tagView = (TextView)itemView.findViewById(R.id.tv_tag);
		iconView = (ImageView)itemView.findViewById(R.id.iv_icon);
	}
}
