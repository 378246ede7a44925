/*
 * Binds call-log entries to RecyclerView rows. Each bind fills the name, a relative date, a type
 * icon and an avatar, and attaches delete and tap listeners that hold that row's bean. A delete
 * goes through remove, which redraws the whole list; a tap goes to the CallLogListener set with
 * setItemListener. The list is kept by reference, so changes the caller makes show on the next
 * notify.
 */
package com.bj58.quicktohire.adapter;

import android.content.Context;
import android.provider.CallLog;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bj58.common.adapter.BaseRecyclerAdapter;
import com.bj58.quicktohire.R;
import com.bj58.quicktohire.model.CallLogBean;

import java.util.Date;
import java.util.List;
import java.util.Random;

/**
 * RecyclerView adapter for CallLogBean rows. logs must not be null, since its size is read
 * directly.
 */
public class CallLogAdapter extends BaseRecyclerAdapter {

	// Constracture Params
	private List<CallLogBean> logs;
	/**
	 * Package-visible so the row click listener can reach it; while it is null, taps do nothing.
	 */
	CallLogListener listener;

	public CallLogAdapter(List<CallLogBean> logs,
                Context context) {
		// context is the field inherited from BaseRecyclerAdapter, and onCreateViewHolder uses it
		// to inflate rows.
		this.context = context;
		this.logs = logs;
	}

	@Override
	public int getItemCount() {
		return logs.size();
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewholder, int position) {
		CallLogViewHolder holder = (CallLogViewHolder)viewholder;
		// Records the bound position on the holder on every bind.
		holder.position = position;

		CallLogBean log = logs.get(position);
		holder.nameView.setText(log.name);
		holder.dateView.setText(log.date);

		Date date = new Date();
		// getDate gives the day of month on the device clock.
		int todayDate = date.getDate();
		// log.date needs numbers at indexes 0–1 and 3–4 and a space. Same day shows the part after
		// the first space. One day earlier shows it with a "昨天 " prefix. Otherwise the part before
		// the space is shown.
		int logDate = Integer.valueOf(log.date.substring(3,5));
		// getMonth counts from 0, hence the +1. For example, 05-12 14:30 seen on 12 May shows
		// 14:30, on 13 May shows the prefixed 14:30, and in June shows 05-12.
		boolean thisMonth = Integer.valueOf(log.date.substring(0,2)) == date.getMonth() + 1;
			// Day-of-month values are compared within this month. On the 1st, a log from the 31st
			// gives 1 − 31 = −30 and shows the date part.
			if (thisMonth && todayDate == logDate){
				String[] dataStrArr = log.date.split(" ");
				holder.dateView.setText(dataStrArr[1]);
			} else if (thisMonth && 1 == (todayDate - logDate)){
				String[] dataStrArr = log.date.split(" ");
				holder.dateView.setText("昨天 " + dataStrArr[1]);
			} else {
				String[] dataStrArr = log.date.split(" ");
				holder.dateView.setText(dataStrArr[0]);
			}

		// Type 1 and any unknown type keep the received icon. 2 is outgoing and 3 is missed.
		int typeImg = R.drawable.icon_received;
		switch(log.type){
		case CallLog.Calls.INCOMING_TYPE: break;
		case CallLog.Calls.OUTGOING_TYPE:
			typeImg = R.drawable.icon_outgoing;
			break;
		case CallLog.Calls.MISSED_TYPE:
			typeImg = R.drawable.icon_miss;
			break;
		}
		holder.typeIcon.setImageResource(typeImg);

		// The avatar is drawn anew on every bind, so the same row can show a different one after
		// it is rebound.
		Random rand = new Random();
		// nextInt(4) yields 0 to 3, one value per case, so every bind sets an avatar.
		int avatarNo = rand.nextInt(4);
		switch(avatarNo){
		case 0: holder.avatarView.setImageResource(R.drawable.touxiang01); break;
		case 1: holder.avatarView.setImageResource(R.drawable.touxiang02); break;
		case 2: holder.avatarView.setImageResource(R.drawable.touxiang03); break;
		case 3: holder.avatarView.setImageResource(R.drawable.touxiang04); break;
		}

		
		//Listener Settings
		holder.deleteButton.setOnClickListener(new CallLogDeleteListener(this, log));

        // Both listeners capture this bind's log bean.
        holder.itemLayout.setOnClickListener(new CallLogItemClickListener(this, log));
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Inflated against the parent but not attached, as RecyclerView attaches it itself.
		View itemView = LayoutInflater.from(this.context).inflate(R.layout.calllog_item, parent, false);
		return new CallLogViewHolder(this, itemView);
	}

	/**
	 * May be set at any time: click listeners read this field when tapped, so rows bound earlier
	 * also use the new listener.
	 */
	public void setItemListener(CallLogListener listener){
		this.listener = listener;
	}

	void remove(CallLogBean log) {
		// List.remove uses equals, so only the first equal bean is removed; a bean not in the list
		// changes nothing but still triggers a redraw.
		logs.remove(log);
		notifyDataSetChanged();
	}
}
