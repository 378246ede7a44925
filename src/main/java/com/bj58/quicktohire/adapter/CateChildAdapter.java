/*
 * Feeds a ListView of the Child entries under one category, showing each name and highlighting the
 * selected row with a child-style background and red text. Selection is a stored index that takes
 * effect only when rows are rebound, so callers refresh the list after setSelectedPosition.
 */
package com.bj58.quicktohire.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bj58.quicktohire.R;
import com.bj58.quicktohire.model.NewCateListBean.Child;

import java.util.List;

public class CateChildAdapter extends BaseAdapter {
	private List<Child> children=null;
	private Context context;
	private CateChildViewHolder holder;
	/**
	 * Defaults to 0, the first child.
	 */
	private int selectedPosition;// 选中的位置

	public CateChildAdapter(Context context, List<Child> children) {
		this.context = context;
		this.children = children;
	}

	@Override
	public int getCount() {
		// A null list yields zero rows.
		return children==null?0:children.size();
	}

	@Override
	public Object getItem(int position) {
		return children.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_catechildlist,
					null);
			// The new holder is kept as the row's tag, but its views are looked up again below on
			// every bind.
			holder = new CateChildViewHolder();
			convertView.setTag(holder);
		} else {
			holder = (CateChildViewHolder) convertView.getTag();
		}
		holder.titleView = (TextView) convertView
				.findViewById(R.id.tv_item_catechild_title);
		holder.rootLayout = (RelativeLayout) convertView
				.findViewById(R.id.rl_item_catechild_root);
		holder.titleView.setTextSize(14);
		holder.titleView.setText(children.get(position).name);
		// Each branch resets both colour and background, so recycled rows don't carry a stale
		// highlight.
		if (selectedPosition == position) {
			holder.rootLayout.setBackgroundResource(R.drawable.selected_child);
			holder.titleView.setTextColor(context.getResources().getColor(
					R.color.red));
		} else {
			holder.titleView.setTextColor(context.getResources().getColor(
					R.color.black));
			holder.rootLayout
					.setBackgroundResource(R.drawable.notselected_child);
		}
		return convertView;
	}

	public void setSelectedPosition(int selectedPosition) {
		this.selectedPosition = selectedPosition;
	}
}
