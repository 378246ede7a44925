/*
 * Feeds a ListView of CityListBean entries, showing names, with one selected row drawn on the
 * select_bg colour in red. Unlike the category adapters, it finds its views only once, when a row
 * is first inflated. It stores them in the holder kept as the row's tag.
 */
package com.bj58.quicktohire.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bj58.quicktohire.R;
import com.bj58.quicktohire.model.CityListBean;

import java.util.List;

public class CityAdapter extends BaseAdapter {
	private List<CityListBean> cities = null;
	private Context context;
	private CityViewHolder holder;
	/**
	 * 0 selects the first city until a caller changes it, and no refresh is triggered when it
	 * changes.
	 */
	private int selectedPosition = 0;// 选中的位置

	public CityAdapter(Context context, List<CityListBean> cities) {
		this.context = context;
		this.cities = cities;
	}

	@Override
	public int getCount() {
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
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_citylist, null);
			holder = new CityViewHolder();
			holder.nameView = (TextView) convertView
					.findViewById(R.id.tv_item_city_name);
			holder.rootLayout = (RelativeLayout) convertView
					.findViewById(R.id.rl_item_city_root);
			convertView.setTag(holder);
		} else {
			holder = (CityViewHolder) convertView.getTag();
		}
		try {
			// Rows at or past the end of the list keep whatever text they had. If reading the name
			// throws, the row shows a fixed fallback label instead.
			if (position < cities.size()) {
				holder.nameView.setText(cities.get(position).name);
			}
		} catch (Exception e) {
			holder.nameView.setText("\u4e0d\u9650");
		}
		// Colours are first reset to the unselected look and then overridden for the selected row,
		// so a recycled row loses any earlier highlight.
		holder.nameView.setTextColor(context.getResources().getColor(
				R.color.black));
		holder.rootLayout.setBackgroundColor(context.getResources().getColor(
				R.color.white));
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
	}
	
	public int getSelectedPosition() {
		return selectedPosition;
	}

}
