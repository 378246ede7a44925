package com.bj58.quicktohire.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bj58.common.utils.ImageOptions;
import com.bj58.common.utils.ListUtils;
import com.bj58.common.view.RecyclingPagerAdapter;
import com.bj58.quicktohire.R;
import com.bj58.quicktohire.model.CircleTopicBean;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * Pager of circle topics. With infinite looping on, it reports Integer.MAX_VALUE pages and wraps
 * each position back onto the list.
 */
public class CircleTopicAdapter extends RecyclingPagerAdapter {
	Context context;
	private List<CircleTopicBean> circleTopicBeanList;
	private boolean isInfiniteLoop;

	public CircleTopicAdapter(Context context, List<CircleTopicBean> topics) {
		super();
		this.context = context;
		this.circleTopicBeanList = topics;
	}

	@Override
	public View getView(int position, View view, ViewGroup container) {
		CircleTopicViewHolder circleTopicViewHolder;
		if (view == null) {
			view = LayoutInflater.from(context).inflate(R.layout.item_circle_topic_pager, container, false);
			circleTopicViewHolder = new CircleTopicViewHolder();
			circleTopicViewHolder.pictureView = (ImageView) view.findViewById(R.id.picture);
			circleTopicViewHolder.nameView = (TextView) view.findViewById(R.id.name);
			circleTopicViewHolder.participationView = (TextView) view.findViewById(R.id.sponsor);
			circleTopicViewHolder.operView = (ImageView) view.findViewById(R.id.oper);
			view.setTag(circleTopicViewHolder);
		} else {
			circleTopicViewHolder = (CircleTopicViewHolder) view.getTag();
		}
		// Taking the position modulo the list size wraps looping positions, e.g. position 7 with 3
		// topics shows topic 1. An empty list has no pages, so it never gets here.
		CircleTopicBean bean = circleTopicBeanList.get(position % circleTopicBeanList.size());
		// Type 0 shows only the oper image; any other type shows the picture, name and
		// participation count.
		if (bean.type == 0) {
			// Views are recycled, so both branches set the visibility of all four child views.
			circleTopicViewHolder.pictureView.setVisibility(View.GONE);
			circleTopicViewHolder.nameView.setVisibility(View.GONE);
			circleTopicViewHolder.participationView.setVisibility(View.GONE);
			circleTopicViewHolder.operView.setVisibility(View.VISIBLE);
			ImageLoader.getInstance().displayImage(bean.operpic, circleTopicViewHolder.operView, ImageOptions.topicImageOptions());
			// For type 0 only operView gets a click listener; in the other branch the whole item
			// view does, so a recycled view drops that one.
			circleTopicViewHolder.operView.setOnClickListener(new CircleTopicOperClickListener(this, bean));
			view.setOnClickListener(null);
		} else {
			circleTopicViewHolder.pictureView.setVisibility(View.VISIBLE);
			circleTopicViewHolder.nameView.setVisibility(View.VISIBLE);
			circleTopicViewHolder.participationView.setVisibility(View.VISIBLE);
			circleTopicViewHolder.operView.setVisibility(View.GONE);
			circleTopicViewHolder.participationView.setText("已有" + bean.participationnum + "人参与");
			circleTopicViewHolder.nameView.setText("#" + bean.name + "#");
			if (bean.pic != null && bean.pic.size() > 0) {
				// Only the first picture of the list is shown.
				ImageLoader.getInstance().displayImage(bean.pic.get(0), circleTopicViewHolder.pictureView, ImageOptions.topicImageOptions());
			} else {
				circleTopicViewHolder.pictureView.setImageDrawable(null);
			}
			view.setOnClickListener(new CircleTopicItemClickListener(this, bean));
		}
		return view;
	}

	@Override
	public int getCount() {
		// Integer.MAX_VALUE makes the pager practically endless; getView maps each position back
		// with modulo. An empty list has no pages, looping or not.
		return isInfiniteLoop && ListUtils.size(circleTopicBeanList) > 0 ? Integer.MAX_VALUE
				: ListUtils.size(circleTopicBeanList);
	}

	@Override
	public int getItemPosition(Object obj) {
		return super.getItemPosition(obj);
	}

	public boolean isInfiniteLoop() {
		return isInfiniteLoop;
	}

	public CircleTopicAdapter setInfiniteLoop(boolean isInfiniteLoop) {
		this.isInfiniteLoop = isInfiniteLoop;
		return this;
	}
}
