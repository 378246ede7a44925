package com.bj58.quicktohire.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bj58.quicktohire.R;

/**
 * Row views for ContactsAdapter. It uses some of the same view ids as AdapterViewHolder. position
 * is written by onBindViewHolder.
 */
class ContactViewHolder extends RecyclerView.ViewHolder {
	TextView nameView, phoneView,dateView;
	ImageView avatarView;
	RelativeLayout itemLayout;
	int position;
	final ContactsAdapter adapter;
	
	public ContactViewHolder(ContactsAdapter contactsAdapter, View view) {
		super(view);
		this.adapter=contactsAdapter;
		itemLayout = (RelativeLayout) view.findViewById(R.id.rl_contact_item_root);
		nameView = (TextView) view.findViewById(R.id.tv_title);
		phoneView = (TextView) view.findViewById(R.id.tv_contact_phone);
		avatarView = (ImageView) view.findViewById(R.id.iv_icon);
		dateView = (TextView) view.findViewById(R.id.tv_call_date);
	}
}
