/*
 * Feeds a list of IdNameBean tags, capped at 15 items, where each tag gets a red, orange or green
 * style chosen by its position and a solid version of that style when selected. Which positions
 * map to which colour depends on type. With vocation, colours run in blocks, and any other type
 * uses a fixed scattered pattern.
 */
package com.bj58.quicktohire.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bj58.quicktohire.R;
import com.bj58.quicktohire.model.IdNameBean;

import java.util.List;

public class VocationAdapter extends BaseAdapter {
	private List<IdNameBean> items = null;
	private Context context;
	private LayoutInflater inflater;
	/**
	 * Compared with equals on every bind, and any value other than vocation selects the scattered
	 * colour pattern.
	 */
	private String type = "vocation";
	/**
	 * -1 means nothing is selected, so every tag starts unselected.
	 */
	private int selectedPosition = -1;// 选中的位置

	public VocationAdapter(Context context, List<IdNameBean> items, String type) {
		this.inflater = LayoutInflater.from(context);
		this.context = context;
		this.items = items;
		this.type = type;
	}

	@Override
	public int getCount() {
		// Shows at most the first 15 items: 20 items give 15 rows, 4 give 4, and null gives 0.
		return (items == null ? 0 : 15 >= items.size() ? items.size() : 15);
	}

	@Override
	public Object getItem(int position) {
		return (items == null ? null : items.get(position));
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		VocationViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(
					R.layout.item_vocation_select_layout, parent, false);
			holder = new VocationViewHolder(this);
			holder.titleView = (TextView) convertView
					.findViewById(R.id.tv_item_vocation_select_title);
			convertView.setTag(holder);
		} else {
			holder = (VocationViewHolder) convertView.getTag();
		}
		// Reads items without a null check, which holds because getCount reports no rows for a
		// null list.
		holder.titleView.setText(items.get(position).name);
		if (selectedPosition == position) {
			// Vocation colouring puts positions 0 to 2 in red, 3 to 5 in orange, and 6 and above
			// in green, so position 4 is orange.
			if (type.equals("vocation")) {
				if (position < 3) {
					holder.titleView
							.setBackgroundResource(R.drawable.vocationtab_select_red);
					holder.titleView.setTextColor(context.getResources()
							.getColor(R.color.white));
				} else if (position < 6) {
					holder.titleView
							.setBackgroundResource(R.drawable.vocationtab_select_orange);
					holder.titleView.setTextColor(context.getResources()
							.getColor(R.color.white));
				} else {
					holder.titleView
							.setBackgroundResource(R.drawable.vocationtab_select_select_green);
					holder.titleView.setTextColor(context.getResources()
							.getColor(R.color.white));
				}

			} else {
				// Other types put 1, 2, 5 and 8 in orange and 7, 9 and 12 in green. Every other
				// position is red, such as 0 or 14.
				if (position == 1 || position == 2 || position == 5
						|| position == 8) {
					holder.titleView
							.setBackgroundResource(R.drawable.vocationtab_select_orange);
					holder.titleView.setTextColor(context.getResources()
							.getColor(R.color.white));
				} else if (position == 7 || position == 9 || position == 12) {
					holder.titleView
							.setBackgroundResource(R.drawable.vocationtab_select_select_green);
					holder.titleView.setTextColor(context.getResources()
							.getColor(R.color.white));
				} else {
					holder.titleView
							.setBackgroundResource(R.drawable.vocationtab_select_red);
					holder.titleView.setTextColor(context.getResources()
							.getColor(R.color.white));
				}
			}
		} else {
			// The unselected branch applies the same position rules but uses outlined backgrounds
			// and coloured text instead of solid backgrounds and white text. Every path sets both
			// properties, so recycled rows never keep old styling.
			if (type.equals("vocation")) {
				if (position < 3) {
					holder.titleView
							.setBackgroundResource(R.drawable.vocationtab_red);
					holder.titleView.setTextColor(context.getResources()
							.getColor(R.color.red2));
				} else if (position < 6) {
					holder.titleView
							.setBackgroundResource(R.drawable.vocationtab_orange);
					holder.titleView.setTextColor(context.getResources()
							.getColor(R.color.orange));
				} else {
					holder.titleView
							.setBackgroundResource(R.drawable.vocationtab_green);
					holder.titleView.setTextColor(context.getResources()
							.getColor(R.color.green));
				}
			} else {
				if (position == 1 || position == 2 || position == 5
						|| position == 8) {
					holder.titleView
							.setBackgroundResource(R.drawable.vocationtab_orange);
					holder.titleView.setTextColor(context.getResources()
							.getColor(R.color.orange));
				} else if (position == 7 || position == 9 || position == 12) {
					holder.titleView
							.setBackgroundResource(R.drawable.vocationtab_green);
					holder.titleView.setTextColor(context.getResources()
							.getColor(R.color.green));
				} else {
					holder.titleView
							.setBackgroundResource(R.drawable.vocationtab_red);
					holder.titleView.setTextColor(context.getResources()
							.getColor(R.color.red2));
				}
			}
		}

		return convertView;
	}

	/**
	 * Only stores the index, so the caller refreshes the adapter to redraw.
	 */
	public void setSelectedPosition(int selectedPosition) {
		this.selectedPosition = selectedPosition;
	}
}
