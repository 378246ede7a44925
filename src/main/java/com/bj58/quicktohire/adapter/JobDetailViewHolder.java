/*
 * Holds one job row's views and handles taps on the row body and on its agree and refuse buttons.
 * It reads the job from the adapter's list at the position stored during binding. A tap on the
 * body opens OpportunityDetailActivity for the job id, unless the network type is -1 or the
 * interview deadline has passed. A button tap goes to the adapter's listener with the job id and
 * position.
 */
package com.bj58.quicktohire.adapter;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bj58.common.utils.NetworkUtil;
import com.bj58.common.utils.ToastUtil;
import com.bj58.quicktohire.R;
import com.bj58.quicktohire.activity.opportunity.OpportunityDetailActivity;
import com.bj58.quicktohire.model.JobDetailBean;

class JobDetailViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
	public TextView titleView;
	public TextView salaryView;
	public TextView companyView;
	public TextView timeView;
	public TextView agreeView;
	public TextView refuseView;
	public RelativeLayout itemLayout, detailLayout;
	/**
	 * Written by onBindViewHolder and read by onClick to find the job.
	 */
	public int position;
	final JobDetailAdapter adapter;

	public JobDetailViewHolder(JobDetailAdapter adapter, View view) {
		super(view);
		this.adapter=adapter;

		itemLayout = (RelativeLayout) view
				.findViewById(R.id.job_detail_item_layout);
		titleView = (TextView) view.findViewById(R.id.job_title);
		salaryView = (TextView) view.findViewById(R.id.job_salary);
		companyView = (TextView) view.findViewById(R.id.job_companyname);
		timeView = (TextView) view.findViewById(R.id.job_time);
		agreeView = (TextView) view.findViewById(R.id.job_agree);
		refuseView = (TextView) view.findViewById(R.id.job_refuse);
		detailLayout = (RelativeLayout) view.findViewById(R.id.job_detail_item);

		// This holder is the one click handler for all three views, and onClick tells them apart
		// by id.
		detailLayout.setOnClickListener(this);
		agreeView.setOnClickListener(this);
		refuseView.setOnClickListener(this);

	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.job_detail_item:// 跳转至职位详情
			// A network type of -1 stops here with the oops_msg toast.
			if (NetworkUtil.getNetworkType(adapter.context) == -1) {
				ToastUtil.show(adapter.context, adapter.context.getResources()
						.getString(R.string.oops_msg));
				return;
			}
			JobDetailBean job = adapter.jobs.get(position);
			long currentTime = System.currentTimeMillis();
			long overdueTime = job.endInterviewTime;
			// Checked again at tap time, so a job that expired after binding shows the expired
			// toast instead of opening.
			if (overdueTime < currentTime) {
				ToastUtil.show(adapter.context, "\u6b64\u804c\u4f4d\u5df2\u8fc7\u671f");

			} else {
				Intent jumpIntent = new Intent(adapter.context,
						OpportunityDetailActivity.class);
				jumpIntent.putExtra("jobId", job.id);
				adapter.context.startActivity(jumpIntent);
			}
			break;
		case R.id.job_agree:// 同意职位
			adapter.listener.onAgree(adapter.jobs.get(position).id, position);
			break;
		case R.id.job_refuse:// 拒绝
			adapter.listener.onRefuse(adapter.jobs.get(position).id, position);
			break;
		default:
			break;
		}
	}

}
