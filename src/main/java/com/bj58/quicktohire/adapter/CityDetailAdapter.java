/*
 * Shows a list of cities, each row a name inside a layout whose background and text colour mark
 * one selected position. setSelectedPosition stores the index that getView compares against, so a
 * change appears only after the list is redrawn. selectedPosition starts at 0, so the first row is
 * highlighted before any call. The list passed to the constructor is read directly, and a null
 * list counts as empty.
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

import java.util.ArrayList;
import java.util.List;

public class CityDetailAdapter extends BaseAdapter {

	private Context context;
	/**
	 * Holder of the row bound most recently; each getView call overwrites it.
	 */
	private CityDetailHolder holder;
	private List<CityListBean.City> cities;
	private int selectedPosition;
	private List<Integer> selections = new ArrayList<Integer>();
	
	public CityDetailAdapter(Context context,
			List<CityListBean.City> cities) {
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
			convertView = View.inflate(context, R.layout.city_detail_item, null);
			holder = new CityDetailHolder();
            convertView.setTag(holder);
		} else {
			holder = (CityDetailHolder) convertView.getTag();
		}
		// Views are looked up on every bind, not only when the row is inflated, so the holder just
		// carries them for this call.
		holder.nameView = (TextView) convertView.findViewById(R.id.city_detail_name);
		holder.layout = (RelativeLayout) convertView.findViewById(R.id.city_detail_name_layout);
		holder.nameView.setTextSize(14);
		holder.nameView.setText(cities.get(position).name);
    	// Both branches set the background and the colour, so a recycled row never keeps the
    	// previous row's highlight.
    	if(selectedPosition == position){
			holder.layout.setBackgroundResource(R.drawable.city_detail_select_bg_selected);
			holder.nameView.setTextColor(context.getResources().getColor(R.color.blue));
        }else{
        	holder.nameView.setTextColor(context.getResources().getColor(R.color.textColor));
			holder.layout.setBackgroundResource(R.drawable.city_detail_select_bg_normal);
        }
		return convertView;
	}
	
	/**
	 * Stores the index used for highlighting and also appends it to selections on every call,
	 * duplicates included.
	 */
	public void setSelectedPosition(int position){
		this.selectedPosition = position;
		selections.add(position);
	}

}
