/*
 * Lists bus route options in a ListView. Each row inflates buslines_item once and caches its four
 * text views in a BusLineViewHolder stored as the view's tag. On every call, including for
 * recycled rows, it refills those views from the BusLineModel at that position.
 */
package com.bj58.quicktohire.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bj58.quicktohire.R;
import com.bj58.quicktohire.model.BusLineModel;

import java.util.List;

public class BusLineAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private Context context;
	private List<BusLineModel> lines;

	public BusLineAdapter(Context context, List<BusLineModel> lines) {
		super();
		this.inflater = LayoutInflater.from(context);
		this.context = context;
		this.lines = lines;
	}

	@Override
	public int getCount() {
		// A null list renders as zero rows instead of failing.
		return (lines == null) ? 0 : lines.size();
	}

	@Override
	public Object getItem(int position) {
		return lines.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so a row's id changes when items are inserted or removed
		// before it.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BusLineViewHolder holder;
		// Only a new row is inflated and has its views looked up; a recycled row reuses the holder
		// kept in its tag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.buslines_item, parent, false);
			holder = new BusLineViewHolder(this);
			holder.lineDescView = (TextView) convertView.findViewById(R.id.busline_desc);
			holder.totalTimeView = (TextView) convertView.findViewById(R.id.totaltime_tv);
			holder.totalLengthView = (TextView) convertView.findViewById(R.id.totallength_tv);
			holder.walkLengthView = (TextView) convertView.findViewById(R.id.total_transfer_walk_tv);
			convertView.setTag(holder);
		} else {
			holder = (BusLineViewHolder) convertView.getTag();
		}

		BusLineModel item = lines.get(position);
		holder.lineDescView.setText(item.getsLineDesc());
		holder.totalTimeView.setText(item.getsTotalTime());
		holder.totalLengthView.setText(item.getsTotalLength());
		holder.walkLengthView.setText(item.getsWalkLength());

		return convertView;
	}
}
