/*
 * Shows a grid of post pictures, loading each cell with Universal Image Loader from the prefix
 * joined to a relative path.
 */
package com.bj58.quicktohire.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bj58.common.utils.ImageOptions;
import com.bj58.quicktohire.R;
import com.bj58.quicktohire.config.AppConfig;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * Image grid whose entries are paths relative to AppConfig.getImageUrlPrefix().
 */
public class DynamicImageGridAdapter extends BaseAdapter{

	private Context context;
	private List<String> urls;
	/**
	 * One field shared by all cells; it holds only the holder of the cell being bound and is
	 * overwritten on each getView.
	 */
	private ImageHolder holder;
	
	public DynamicImageGridAdapter(Context context, List<String> urls){
		this.context = context;
		this.urls = urls;
	}
	
	@Override
	public int getCount() {
		// urls must be non-null, since there is no null check here.
		return urls.size();
	}

	@Override
	public Object getItem(int position) {
		return urls.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if(convertView == null){
			// New cells are inflated without a parent and tagged with a fresh holder, so recycled
			// cells can get it back from the tag.
			convertView = View.inflate(context, R.layout.ab_job_image_item, null);
			holder = new ImageHolder(this);
			convertView.setTag(holder);
		}else{
			holder = (ImageHolder) convertView.getTag();
		}
		// The image view is looked up again on every bind, even for a recycled cell whose holder
		// already has it.
		holder.imageView = (ImageView) convertView.findViewById(R.id.iv_job_item);
		// The prefix is prepended on every bind, so entries must not already include it.
		ImageLoader.getInstance().displayImage(AppConfig.getImageUrlPrefix() + urls.get(position), holder.imageView, ImageOptions.getDefaultOptions());
		return convertView;
	}
	
}
