/*
 * Feeds a ListView of NewCateListBean categories, showing each one's name and logo and marking one
 * row as selected. The list is held by reference, so callers change it and refresh the view
 * themselves. setSelectedPosition only stores the index, and the new highlight appears on the next
 * bind.
 */
package com.bj58.quicktohire.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bj58.quicktohire.R;
import com.bj58.quicktohire.model.NewCateListBean;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class CateAdapter extends BaseAdapter {
	private List<NewCateListBean> cates = null;
	private Context context;
	private CateViewHolder holder;
	/**
	 * Starts at 0, so the first row is highlighted until a caller picks another.
	 */
	private int selectedPosition;// 选中的位置

	public CateAdapter(Context context, List<NewCateListBean> cates) {
		this.context = context;
		this.cates = cates;
	}

	@Override
	public int getCount() {
		// A null list counts as empty.
		return cates == null ? 0 : cates.size();
	}

	@Override
	public Object getItem(int position) {
		return cates.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row keeps its holder in its tag, and a new row gets a fresh holder stored
		// there.
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_catelist, null);
			holder = new CateViewHolder();
			convertView.setTag(holder);
		} else {
			holder = (CateViewHolder) convertView.getTag();
		}
		// Views are looked up again on every bind, even for a recycled row.
		holder.titleView = (TextView) convertView
				.findViewById(R.id.tv_item_cate_title);
		holder.rootLayout = (LinearLayout) convertView
				.findViewById(R.id.ll_item_cate_root);
		holder.iconView = (ImageView) convertView
				.findViewById(R.id.iv_item_cate_icon);
		holder.titleView.setTextSize(14);
		holder.titleView.setText(cates.get(position).name);
		ImageLoader.getInstance().displayImage(cates.get(position).logo,holder.iconView);
		// Both branches set the background and the text colour, so a recycled row never keeps the
		// highlight of the row it last showed.
		if (selectedPosition == position) {
			holder.rootLayout.setBackgroundResource(R.drawable.selected);
			holder.titleView.setTextColor(context.getResources().getColor(
					R.color.red));
		} else {
			holder.titleView.setTextColor(context.getResources().getColor(
					R.color.black));
			holder.rootLayout.setBackgroundResource(R.drawable.notselected);
		}
		return convertView;
	}

	public void setSelectedPosition(int selectedPosition) {
		this.selectedPosition = selectedPosition;
	}

	public int getSelectedPosition() {
		return selectedPosition;
	}

}
