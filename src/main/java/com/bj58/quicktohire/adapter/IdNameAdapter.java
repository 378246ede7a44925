/*
 * Shows a single-choice list of IdNameBean names. The row at selectedPosition is drawn green with
 * a check icon, and every other row is gray with no icon. Rows inflate idname_item once and keep
 * their views in an IdNameViewHolder tag.
 */
package com.bj58.quicktohire.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bj58.quicktohire.R;
import com.bj58.quicktohire.model.IdNameBean;

import java.util.List;

public class IdNameAdapter extends BaseAdapter {

	private List<IdNameBean> items = null;
	/**
	 * -1 means no row is selected, since no position equals it.
	 */
	private int selectedPosition = -1;
	private LayoutInflater inflater;
	private Context context;

	public IdNameAdapter(Context context, List<IdNameBean> items) {
		super();
		inflater = LayoutInflater.from(context);
		this.context = context;
		this.items = items;
	}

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
		IdNameViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.idname_item, parent, false);
			holder = new IdNameViewHolder(this);
			holder.nameView = (TextView) convertView.findViewById(R.id.idname_tv);
			holder.checkIcon = (ImageView) convertView.findViewById(R.id.check);
			convertView.setTag(holder);
		} else {
			holder = (IdNameViewHolder) convertView.getTag();
		}

		IdNameBean item = (IdNameBean) getItem(position);
		holder.nameView.setText(item.name);
		// Both branches set color and visibility, so a recycled row never keeps the previous row's
		// check mark.
		if (position == selectedPosition) {
			holder.nameView.setTextColor(context.getResources().getColor(R.color.green_5FA685));
			holder.checkIcon.setVisibility(View.VISIBLE);
		} else {
			holder.nameView.setTextColor(context.getResources().getColor(R.color.gray_4));
			holder.checkIcon.setVisibility(View.GONE);
		}

		return convertView;
	}

	/**
	 * Only stores the index. Rows already on screen change at their next getView, such as after
	 * notifyDataSetChanged.
	 */
	public void setSelectedPosition(int position) {
		selectedPosition = position;
	}
}
