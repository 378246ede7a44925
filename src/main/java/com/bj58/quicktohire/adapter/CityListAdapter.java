/*
 * Shows the top-level city groups, one row per CityListBean, and draws the row at selectedPosition
 * with the selected background and blue text. setSelectedPosition sets the selection as plain
 * state and getSelectedPosition reads it back. It starts at 0 and takes effect on the next redraw.
 * A null list gives zero rows.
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

public class CityListAdapter extends BaseAdapter {

	private Context context;
	/**
	 * Reassigned in each getView call, so it is only valid for the row being bound.
	 */
	private CityHolder holder;
	private List<CityListBean> cities;
	private int selectedPosition;
	
	public CityListAdapter(Context context, List<CityListBean> cities) {
		super();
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
		if (null == convertView) {
			convertView = View.inflate(context, R.layout.city_item, null);
			holder = new CityHolder();
           convertView.setTag(holder);
		} else {
			holder = (CityHolder) convertView.getTag();
		}
		// Lookups run on every bind, not only when the row is inflated.
		holder.nameView = (TextView) convertView.findViewById(R.id.city_name);
		holder.layout = (RelativeLayout) convertView.findViewById(R.id.city_name_layout);
		holder.nameView.setTextSize(14);
		holder.nameView.setText(cities.get(position).name);
    	// Every row resets both its background and its colour, so a recycled row drops any old
    	// highlight.
    	if(selectedPosition == position){
			holder.layout.setBackgroundResource(R.drawable.city_select_bg_selected);
			holder.nameView.setTextColor(context.getResources().getColor(R.color.blue));
        }else{
        	holder.nameView.setTextColor(context.getResources().getColor(R.color.textColor));
			holder.layout.setBackgroundResource(R.drawable.city_select_bg_normal);
        }
		return convertView;
	}
	
	/**
	 * No bounds check: an index outside the list matches no row, so no row is highlighted.
	 */
	public void setSelectedPosition(int position){
		this.selectedPosition = position;
	}
	
	public int getSelectedPosition(){
		return this.selectedPosition ;
	}

}
