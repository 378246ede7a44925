/*
 * Binds job listings to rows showing a logo, the company name or alias, the job name, salary,
 * description, a formatted distance and a flow of tag chips. getView fills each row from the
 * NewJobBean at that position. addTag then adds one styled TextView per non-empty tag to the
 * tagGroup of the holder that the same getView call set, so it may only run during a bind.
 * formatDistance is a static helper that turns metres into "m" or "km" text.
 */
package com.bj58.quicktohire.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.ViewGroup.MarginLayoutParams;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bj58.common.utils.DisplayUtils;
import com.bj58.common.utils.ImageOptions;
import com.bj58.common.utils.LogUtils;
import com.bj58.common.utils.ValidateUtils;
import com.bj58.common.view.flowlayout.FlowGroupView;
import com.bj58.quicktohire.R;
import com.bj58.quicktohire.model.NewJobBean;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Binds NewJobBean entries to job_item rows, each with a flow of tag chips. Rows are cached by
 * position rather than recycled.
 */
public class JobListAdapter extends BaseAdapter {

	private Context context;
	private List<NewJobBean> jobs;
	/**
	 * Holder of the row bound most recently; addTag reads it, so it must point to the current row
	 * before any tag is added.
	 */
	private JobItemHolder holder;
	/**
	 * Maps each position to the row view built for it; entries are only ever added, never removed,
	 * so a row keeps its earlier state when it is rebound.
	 */
	private HashMap<Integer,View> viewCache = new HashMap<Integer, View>();

	public JobListAdapter(Context context, List<NewJobBean> jobs) {
		super();
		this.context = context;
		this.jobs = jobs;
	}

	@Override
	public int getCount() {
		return jobs == null ? 0 : jobs.size();
	}

	@Override
	public Object getItem(int position) {
		return jobs.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Views are cached per position; the recycled convertView is not reused.
		if(viewCache.get(position) == null){
			convertView = View.inflate(context, R.layout.job_item, null);
			holder = new JobItemHolder(this);
			viewCache.put(position, convertView);
			convertView.setTag(holder);
		}else{
			convertView = viewCache.get(position);
			holder = (JobItemHolder) convertView.getTag();
		}
		// Taken through getItem, so it is the same entry that jobs.get(position) returns further
		// down.
		NewJobBean job = (NewJobBean) getItem(position);
		holder.logoView = (ImageView) convertView.findViewById(R.id.iv_companylogo);
		holder.nameView = (TextView) convertView.findViewById(R.id.tv_companyname);
		holder.infoView = (TextView) convertView.findViewById(R.id.tv_salary);
		holder.jobView = (TextView) convertView.findViewById(R.id.tv_cate);
		holder.distanceView = (TextView) convertView.findViewById(R.id.tv_distance);
		holder.salaryView = (TextView) convertView.findViewById(R.id.tv_welfare);
		holder.nameMoreView = (TextView) convertView.findViewById(R.id.tv_onrec);
		holder.jobMoreView = (TextView) convertView.findViewById(R.id.tv_onrecentrust);
		holder.tagGroup = (FlowGroupView) convertView.findViewById(R.id.flowgroup);
		holder.lineView = convertView.findViewById(R.id.v_job_line);
		
		// The alias wins over the company name whenever it is non-empty.
		if(ValidateUtils.isEmpty(job.companyAlias)){
			holder.nameView.setText(job.companyName);
		}else{
			holder.nameView.setText(job.companyAlias);
		}
		holder.jobView.setText(job.jobName);
		holder.salaryView.setText(job.salary + "元/月");
		holder.infoView.setText(job.description);
		// distance is text holding metres and Float.valueOf parses it, so non-numeric text throws
		// NumberFormatException; "1500" is shown as "1.5km".
		if(ValidateUtils.isEmpty(job.distance)){
			holder.distanceView.setText("");
		}else{
			holder.distanceView.setText(formatDistance(Float.valueOf(job.distance)));
		}
		ImageLoader.getInstance().displayImage(job.logoUrl, holder.logoView, ImageOptions.getDefaultOptions());
		LogUtils.log(JobListAdapter.class, job.logoUrl + "==============");
		// The more-marker appears when the alias is longer than 12 characters; with an empty
		// alias, its visibility stays as the cached row last set it.
		if(!ValidateUtils.isEmpty(job.companyAlias)){
			if(job.companyAlias.length()>12){
				holder.nameMoreView.setVisibility(View.VISIBLE);
			}else{
				holder.nameMoreView.setVisibility(View.GONE);
			}
		}
		// Job names work the same way with a limit of 15: a 16-character name shows the marker and
		// a 15-character name hides it.
		if(!ValidateUtils.isEmpty(job.jobName)){
			if(job.jobName.length()>15){
				holder.jobMoreView.setVisibility(View.VISIBLE);
			}else{
				holder.jobMoreView.setVisibility(View.GONE);
			}
		}
		
		holder.tagGroup.setUsedInViewPager(true);
		List<String> list = new ArrayList<String>();
		List<String> tags = jobs.get(position).tags;
		// tags must be non-null. Entries ValidateUtils.isEmpty reports as empty are dropped.
		if (!tags.isEmpty()) {
			String tag = null;
			for (int j = 0; j < tags.size(); j++) {
				tag = tags.get(j);
				if (!ValidateUtils.isEmpty(tag)) {
					list.add(tag);
				}
			}
		}
		int size = list.size();
		// Old chips are cleared first, because a cached row is rebound with its earlier chips
		// still in place.
		holder.tagGroup.removeAllViews();
		if (size > 0) {
			for (int j = 0; j < size; j++) {
				String tag = list.get(j);
				addTag(tag);
			}
			holder.tagGroup.setVisibility(View.VISIBLE);
		} else {
			holder.tagGroup.setVisibility(View.GONE);
		}
		return convertView;
	}
	
	/**
	 * Builds one chip: 6dp side margins, 10dp by 3dp padding, and 11sp centred text in the whitea
	 * colour on the blue tag background. dip2px converts the dp values to pixels for the current
	 * screen. requestLayout makes the flow group measure again with the new chip.
	 */
	private void addTag(String tag) {
		TextView tagView = new TextView(context);
		MarginLayoutParams params = new MarginLayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		int margin = DisplayUtils.dip2px(context, 6);
		params.setMargins(margin, 0, margin, 0);
		tagView.setLayoutParams(params);
        tagView.setBackgroundResource(R.drawable.tag_bg_blue);
		tagView.setPadding(DisplayUtils.dip2px(context, 10), DisplayUtils.dip2px(context, 3), DisplayUtils.dip2px(context, 10), DisplayUtils.dip2px(context, 3));
		tagView.setText(tag);
		tagView.setTextSize(11);
		tagView.setGravity(Gravity.CENTER);
		tagView.setTextColor(context.getResources().getColor(R.color.whitea));
		holder.tagGroup.addView(tagView);
		holder.tagGroup.requestLayout();
	}
	
	/**
	 * Values of 1000 and above become kilometres with one decimal, so 1500 gives "1.5km". Smaller
	 * values are cut to whole metres, so 999.9 gives "999m". A new DecimalFormat is built on each
	 * call and follows the default locale.
	 */
	public static String formatDistance(float distance){
		DecimalFormat df = new DecimalFormat(".0");
		if(distance /1000 >= 1){
		    return df.format(distance /1000)  + "km";
		}else{
			return (int)distance + "m";
		}
	}

}
