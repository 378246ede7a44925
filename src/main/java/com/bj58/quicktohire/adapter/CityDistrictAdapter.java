/*
 * Feeds a ListView of City districts by name, marking the selected one with the select_bg colour
 * and red text on a transparent default. Each call to setSelectedPosition stores the index and
 * also appends it to a list. Repeated picks of the same row therefore appear there more than once.
 */
package com.bj58.quicktohire.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bj58.quicktohire.R;
import com.bj58.quicktohire.model.CityListBean.City;

import java.util.ArrayList;
import java.util.List;

public class CityDistrictAdapter extends BaseAdapter {
	private List<City> cities = null;
	private Context context;
	private CityDistrictHolder holder;
	/**
	 * Defaults to 0. A change shows only after the caller refreshes the list.
	 */
	private int selectedPosition;// 选中的位置
	/**
	 * Grows by one entry per setSelectedPosition call and is not trimmed anywhere in this class.
	 */
	private List<Integer> selectedHistory = new ArrayList<Integer>();
	public CityDistrictAdapter(Context context, List<City> cities) {
		this.context = context;
		this.cities = cities;
	}

	@Override
	public int getCount() {
		// A null list means no rows.
		return cities == null ? 0 : cities.size();
	}

	@Override
	public Object getItem(int position) {
		return cities.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row gets a holder saved as its tag, and recycled rows reuse it, though its views
		// are looked up again below.
		if (convertView == null) {
			convertView = View
					.inflate(context, R.layout.item_citydistrictlist, null);
			holder = new CityDistrictHolder();
			convertView.setTag(holder);
		} else {
			holder = (CityDistrictHolder) convertView.getTag();
		}
		holder.nameView = (TextView) convertView
				.findViewById(R.id.tv_item_citydistrict_name);
		holder.rootLayout = (RelativeLayout) convertView
				.findViewById(R.id.rl_item_citydistrict_root);
		
		holder.nameView.setText(cities.get(position).name);
		// The text colour and background are reset on every bind, so the red and the highlight
		// only follow the selected row.
		holder.nameView.setTextColor(context.getResources().getColor(
				R.color.black));
		holder.rootLayout.setBackgroundColor(Color.TRANSPARENT);
		if (selectedPosition == position) {
			holder.rootLayout.setBackgroundColor(context.getResources()
					.getColor(R.color.select_bg));
			holder.nameView.setTextColor(context.getResources().getColor(
					R.color.red));
		}
		return convertView;
	}

	public void setSelectedPosition(int selectedPosition) {
		this.selectedPosition = selectedPosition;
		selectedHistory.add(selectedPosition);
	}
}
