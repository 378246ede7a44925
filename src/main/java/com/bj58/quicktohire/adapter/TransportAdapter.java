/*
 * Lists route steps, each row a label with an icon chosen by the step's transport type at the same
 * index. labels sets the row count, so types needs at least as many entries. The types 公交 (bus)
 * and 地铁 (subway) get the transit icon and 步行 (walk) gets the walk icon; any other type sets no
 * icon here.
 */
package com.bj58.quicktohire.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bj58.quicktohire.R;

import java.util.List;

public class TransportAdapter extends BaseAdapter {

	private Context context;
	private List<String> labels;
	private List<String> types;
	/**
	 * Holder of the row bound most recently; each getView call reassigns it.
	 */
	private TransportHolder holder;
	
	public TransportAdapter(Context context, List<String> labels,
			List<String> types) {
		super();
		this.labels = labels;
		this.types = types;
		this.context = context;
	}

	@Override
	public int getCount() {
		return labels.size();
	}

	@Override
	public Object getItem(int position) {
		return labels.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView == null){
			convertView = View.inflate(context, R.layout.message_page_list_transport_item, null);
			holder = new TransportHolder(this);
			convertView.setTag(holder);
		}else{
			holder = (TransportHolder) convertView.getTag();
		}
		// Lookups run on each bind, and the holder only carries them for this call.
		holder.tipView = (ImageView) convertView.findViewById(R.id.iv_tip);
		holder.descView = (TextView) convertView.findViewById(R.id.tv_desc);
		holder.descView.setText(labels.get(position));
		// Read by the same index as the label, so the two lists must stay aligned entry for entry.
		final String type = types.get(position);
		if("公交".equals(type) || "地铁".equals(type)){
			holder.tipView.setBackgroundResource(R.drawable.message_page_transit_padding);
		}else if("步行".equals(type)){
			holder.tipView.setBackgroundResource(R.drawable.message_page_walk_padding);
		}
		return convertView;
	}

}
