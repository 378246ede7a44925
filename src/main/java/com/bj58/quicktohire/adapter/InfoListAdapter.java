/*
 * Lists job entries. Each row inflates joblist_item once and caches its views in an InfoViewHolder
 * tag. It binds title, subtitle, detail and an optional tag from the JobInfo at that position. The
 * last row hides its divider, and the row's item_layout view gets a new InfoClickListener for its
 * entry on every bind.
 */
package com.bj58.quicktohire.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bj58.quicktohire.R;
import com.bj58.quicktohire.model.JobInfo;

import java.util.List;

public class InfoListAdapter extends BaseAdapter {

	Context context;

	public InfoListAdapter(Context context, List<JobInfo> items) {
		super();
		inflater = LayoutInflater.from(context);
		this.context = context;
		this.items = items;
	}
	
	/**
	 * Declared after the constructor but assigned in it; a null list reads as zero rows.
	 */
	private List<JobInfo> items = null;
	private LayoutInflater inflater;

	@Override
	public int getCount() {
		return (items == null) ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		InfoViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.joblist_item, parent, false);
			holder = new InfoViewHolder(this);
			holder.itemLayout = (TextView) convertView.findViewById(R.id.item_layout);
			holder.titleView = (TextView) convertView.findViewById(R.id.title);
			holder.subtitleView = (TextView) convertView.findViewById(R.id.title2);
			holder.detailView = (TextView) convertView.findViewById(R.id.detail);
			holder.tagLabelView = (TextView) convertView.findViewById(R.id.tag_tv);
			holder.tagValueView = (TextView) convertView.findViewById(R.id.n_tag);
			holder.dividerView = convertView.findViewById(R.id.divider);
			convertView.setTag(holder);
		} else {
			holder = (InfoViewHolder) convertView.getTag();
		}

		JobInfo info = items.get(position);
		holder.titleView.setText(info.getTitle());
		holder.subtitleView.setText(info.getSubtitle());
		holder.detailView.setText(info.getDetail());
		// With no tag, the label is hidden and the value cleared, so a recycled row drops the old
		// tag.
		if(TextUtils.isEmpty(info.getTag())){
			holder.tagLabelView.setVisibility(View.GONE);
			holder.tagValueView.setText("");
		}else{
			holder.tagLabelView.setVisibility(View.VISIBLE);
			holder.tagValueView.setText(info.getTag());
		}

		// Only the final row hides its divider. For example, with 3 items position 2 has none,
		// while positions 0 and 1 show one.
		if (items.size() - 1 == position){
			holder.dividerView.setVisibility(View.GONE);
		} else {
			holder.dividerView.setVisibility(View.VISIBLE);
		}
		
		// Replaced on every bind because a recycled row shows a different JobInfo.
		holder.itemLayout.setOnClickListener(new InfoClickListener(this, info));

		return convertView;
	}
}
