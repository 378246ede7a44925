/*
 * Draws a vertical timeline of JobInfo entries: each row shows status, time and actor, an optional
 * description block, and a point with connecting lines. Views are looked up once per inflated row
 * and kept in a TimelineHolder through the tag. Both branches of the position check rewrite the
 * point's rules and margins, so a recycled row takes the shape of its new position.
 */
package com.bj58.quicktohire.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.bj58.quicktohire.R;
import com.bj58.quicktohire.model.JobInfo;

import java.util.List;

public class TimelineAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private List<JobInfo> items = null;
	private Context context;

	/**
	 * The raw List is stored as List<JobInfo>, and getView reads each element as a JobInfo, so
	 * every element must be one or a ClassCastException follows.
	 */
	public TimelineAdapter(Context context, List items) {
		this.inflater = LayoutInflater.from(context);
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TimelineHolder holder = null;
		if (convertView == null) {
			// Passing parent with attachToRoot set to false lets the row root's layout attributes
			// apply without adding the row to the list.
			convertView = inflater.inflate(R.layout.message_page_list_timeline_item, parent, false);
			holder = new TimelineHolder(this);
			holder.lineTopView = convertView.findViewById(R.id.tv_line_top);
			holder.pointView = convertView.findViewById(R.id.v_point);
			holder.statusView = (TextView) convertView.findViewById(R.id.tv_status);
			holder.timeView = (TextView) convertView.findViewById(R.id.tv_time);
			holder.actorView = (TextView)convertView.findViewById(R.id.tv_actor);
			holder.descTitleView = (TextView)convertView.findViewById(R.id.tv_desc_title);
			holder.descInfoView = (TextView)convertView.findViewById(R.id.tv_desc_info);
			holder.lineLayout = (LinearLayout)convertView.findViewById(R.id.layout_line);
			convertView.setTag(holder);
		} else {
			holder = (TimelineHolder) convertView.getTag();
		}
		
		JobInfo info = items.get(position);
		holder.statusView.setText(info.getStatus());
		holder.timeView.setText(info.getTime());
		holder.actorView.setText(info.getActor());

		// A null or empty description hides both the title and the text; the title's own text is
		// never set here.
		if(TextUtils.isEmpty(info.getDescription())){
			holder.descTitleView.setVisibility(View.GONE);
			holder.descInfoView.setVisibility(View.GONE);
		}else{
			holder.descTitleView.setVisibility(View.VISIBLE);
			holder.descInfoView.setVisibility(View.VISIBLE);
			holder.descInfoView.setText(info.getDescription());
		}
		
		// The first entry hides the upper line and aligns its point with the title row.
		if (position == 0) {
			holder.lineTopView.setVisibility(View.INVISIBLE);
			LayoutParams lp = (LayoutParams) holder.pointView.getLayoutParams();
			// ALIGN_TOP moves to layout_line_title while ALIGN_BOTTOM stays on layout_line, and
			// the very-big top margin set next pushes the point down within that span.
			lp.addRule(RelativeLayout.ALIGN_TOP, R.id.layout_line_title);
			lp.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.layout_line);
			lp.setMargins(context.getResources().getDimensionPixelOffset(R.dimen.margin_normal),
					context.getResources().getDimensionPixelOffset(R.dimen.margin_very_big), 0, 0);
			// Setting the params back makes the point lay out again with the changed rules.
			holder.pointView.setLayoutParams(lp);
		} else {
			holder.lineTopView.setVisibility(View.VISIBLE);
			LayoutParams lp = (LayoutParams) holder.pointView.getLayoutParams();
			// addRule replaces an earlier rule with the same verb, so a row once bound at position
			// 0 is re-anchored to layout_line here, and loses the first entry's top margin.
			lp.addRule(RelativeLayout.ALIGN_TOP, R.id.layout_line);
			lp.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.layout_line);
			lp.setMargins(context.getResources().getDimensionPixelOffset(R.dimen.margin_normal), 0, 0, 0);
			holder.pointView.setLayoutParams(lp);
		}

		return convertView;
	}
}
