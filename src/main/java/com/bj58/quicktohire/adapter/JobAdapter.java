/*
 * Fills message-page job rows with the job's category, its monthly salary, the company name and a
 * distance text that DeviceUtils computes from the job's latitude and longitude. Rows are recycled
 * through the view tag, and the list given to the constructor is read directly.
 */
package com.bj58.quicktohire.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bj58.quicktohire.R;
import com.bj58.quicktohire.model.JobBean;
import com.bj58.quicktohire.utils.DeviceUtils;

import java.util.List;

public class JobAdapter extends BaseAdapter {

	private Context context;
	private List<JobBean> jobs;
	private JobHolder holder;
	
	public JobAdapter(Context context, List<JobBean> jobs){
		this.context = context;
		this.jobs = jobs;
	}
	@Override
	public int getCount() {
		return jobs.size();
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
		if(convertView == null){
			convertView = View.inflate(context, R.layout.message_page_list_job_item, null);
			holder = new JobHolder(this);
			convertView.setTag(holder);
		}else{
			holder = (JobHolder) convertView.getTag();
		}
		// Lookups happen on every bind, so the holder only caches them for this call.
		holder.jobView = (TextView) convertView.findViewById(R.id.tv_job);
		holder.salaryView = (TextView) convertView.findViewById(R.id.tv_job_salary);
		holder.companyView = (TextView) convertView.findViewById(R.id.tv_company_name);
		holder.distanceView = (TextView) convertView.findViewById(R.id.tv_job_distance);

		holder.jobView.setText(jobs.get(position).cate);
		// The salary is shown with the fixed per-month suffix 元/月, so a salary of 5000 reads
		// "5000元/月".
		holder.salaryView.setText(jobs.get(position).salary + "元/月");
		holder.companyView.setText(jobs.get(position).companyname);
		// DeviceUtils decides the format of the distance text from the job's coordinates.
		String distance = DeviceUtils.getDistanceText(jobs.get(position).joblat, jobs.get(position).joblon);
		holder.distanceView.setText(distance);
		
		return convertView;
	}

}
