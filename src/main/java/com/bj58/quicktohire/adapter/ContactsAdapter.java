package com.bj58.quicktohire.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bj58.common.adapter.BaseRecyclerAdapter;
import com.bj58.quicktohire.R;
import com.bj58.quicktohire.model.ContactsBean;
import com.bj58.quicktohire.model.ContactsBean.SearchByType;

import java.util.Date;
import java.util.List;

/**
 * Contact and call-log list. A bean with SearchByNull is shown as a call-log entry; any other bean
 * is shown as an address-book entry.
 */
public class ContactsAdapter extends BaseRecyclerAdapter {
	private List<ContactsBean> contacts;

	public ContactsAdapter(List<ContactsBean> contacts, Context ctx) {
		this.context = ctx;
		this.contacts = contacts;
	}

	// 通话记录接口
	CallLogListener listener;

	public void setOnContactListener(CallLogListener listener) {
		this.listener = listener;
	};

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(
			ViewGroup viewGroup, int viewType) {
		View itemView = LayoutInflater.from(context).inflate(
				R.layout.item_contact, viewGroup, false);
		return new ContactViewHolder(this,itemView);
		
	}

	@Override
	public void onBindViewHolder(
			RecyclerView.ViewHolder viewHolder, int position) {
		final ContactViewHolder holder = (ContactViewHolder) viewHolder;
		holder.position = position;
		ContactsBean contactBean = contacts.get(position);

		// In this branch the fields hold different data: phone is the title, lookUpKey is the
		// second line, and name is a formatted call time.
		if (contactBean.mSearchByType == SearchByType.SearchByNull) {
			holder.nameView.setText(contactBean.phone);
			holder.phoneView.setText(contactBean.lookUpKey);
			Date date = new Date();
			int currentDay = date.getDate();
			// name must have two month digits at indices 0–1, two day digits at indices 3–4 and a
			// space before the time, the month-day form the call log uses. Otherwise parsing or
			// time[1] throws. Only a call of this month is today's or yesterday's: with today the
			// 15th and a day of 14, the row shows the yesterday prefix. The 1st against the 31st
			// gives -30, so the full text is shown.
			int day = Integer.valueOf(contactBean.name.substring(3, 5)).intValue();
			boolean thisMonth = Integer.valueOf(contactBean.name.substring(0, 2)).intValue()
					== date.getMonth() + 1;
			if (thisMonth && currentDay == day) {
				String time[] = contactBean.name.split(" ");
				holder.dateView.setText(time[1]);
			} else if (thisMonth && 1 == currentDay - day) {
				String time[] = contactBean.name.split(" ");
				holder.dateView.setText("\u6628\u5929 " + time[1]);
			} else {
				holder.dateView.setText(contactBean.name);
			}
		} else {
			holder.nameView.setText(contactBean.name);
			holder.phoneView.setText(contactBean.phone);
			holder.dateView.setText("\u901a\u8baf\u5f55");
		}

		// 按号码末三位选择头像颜色
		String lastThree = "";
		// The avatar colour depends on the last three digits modulo 4. For "…127", 127 % 4 = 3,
		// which gives green. A phone shorter than three characters, or a non-numeric tail, gives
		// 0, which gives red.
		int size = contactBean.phone.length();
		try {
			lastThree = contactBean.phone.substring((size - 3));
		} catch (Exception e) {
			lastThree = "";
		}
		int tailNumber = 0;
		try {
			tailNumber = Integer.valueOf(lastThree).intValue();
		} catch (Exception e) {
			tailNumber = 0;
		}
		int colorIndex = tailNumber % 4;
		// A negative parse such as "-13" gives a negative remainder and hits default. The recycled
		// view then keeps its previous avatar.
		switch (colorIndex) {
		case 0:
			holder.avatarView.setImageResource(R.drawable.red_circle);
			break;
		case 1:
			holder.avatarView.setImageResource(R.drawable.organge_circle);
			break;
		case 2:
			holder.avatarView.setImageResource(R.drawable.blue_circle);
			break;
		case 3:
			holder.avatarView.setImageResource(R.drawable.green_circle);
			break;
		default:
			break;
		}
		holder.itemLayout.setOnClickListener(new ContactClickListener(this,contactBean));
	}

	@Override
	public int getItemCount() {
		return contacts.size();
	}
}
