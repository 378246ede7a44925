/*
 * Binds a RecyclerView of JobDetailBean offers. Each row shows the title, salary, company and
 * interview time, plus a refuse button whose label and enabled state depend on the job's deadline
 * and on DeviceUtils.isAgreed. Holders do their own click handling and reach back into this
 * adapter for the job list, the context and the listener.
 */
package com.bj58.quicktohire.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bj58.common.adapter.BaseRecyclerAdapter;
import com.bj58.quicktohire.R;
import com.bj58.quicktohire.model.JobDetailBean;
import com.bj58.quicktohire.utils.DeviceUtils;

import java.util.List;

public class JobDetailAdapter extends BaseRecyclerAdapter {
	List<JobDetailBean> jobs;
	Context context;
	OnJobActionListener listener;

	public JobDetailAdapter(List<JobDetailBean> jobs, Context context) {
		this.jobs = jobs;
		this.context = context;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
		View itemView = LayoutInflater.from(
				viewGroup.getContext()).inflate(R.layout.item_job_detail,
				viewGroup, false);
		// 固定Params
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		// Each row gets a top margin of 40 raw pixels, not dp.
		params.setMargins(0, 40, 0, 0);
		itemView.setLayoutParams(params);

		return new JobDetailViewHolder(this,itemView);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
		JobDetailViewHolder holder = (JobDetailViewHolder) viewHolder;
		// Refreshed on every bind because the holder's click handler uses it to index into jobs.
		holder.position = position;
		JobDetailBean job = jobs.get(position);
		holder.titleView.setText(job.jobname);
		holder.salaryView.setText(String.valueOf(job.salary) + "\u5143");
		holder.companyView.setText(job.companyname);
		holder.timeView.setText(job.interviewtime);
		long jobId = job.id;
		long currentTime = System.currentTimeMillis();
		long overdueTime = job.endInterviewTime;
		// A job past its endInterviewTime shows a fixed expired label with the button disabled,
		// whatever its agreed state. Otherwise an agreed job is disabled and any other job can be
		// refused.
		if (currentTime > overdueTime) {
			holder.refuseView.setText("\u6b64\u804c\u4f4d\u5df2\u8fc7\u671f");
			holder.refuseView.setEnabled(false);

		} else {
			if (DeviceUtils.isAgreed(jobId)) {
				holder.refuseView.setText(R.string.agreeed);
				holder.refuseView.setEnabled(false);
			} else {
				holder.refuseView.setText(R.string.refuse);
				holder.refuseView.setEnabled(true);
			}
		}
	}

	@Override
	public int getItemCount() {
		return jobs.size();
	}
	
	/**
	 * Must be set before any agree or refuse tap, since the holder calls it directly.
	 */
	public void setOnJobActionListener(OnJobActionListener listener){
		this.listener=listener;
	}
	
}
