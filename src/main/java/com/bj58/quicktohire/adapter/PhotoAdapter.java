/*
 * Shows a grid of local photos, each cell holding the image plus a selected and an unselected
 * marker, and lets taps change each ImageItem's selected flag in place. getView binds a cell and
 * makes the adapter the click listener for all three views. onClick first forwards the click to
 * the listener given to the constructor, then finds the photo through its tag-stored position and
 * redraws the markers. Marking a photo as selected works only while selectMode is true; clearing a
 * selection works in any mode.
 */
package com.bj58.quicktohire.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.bj58.common.component.IMImageView;
import com.bj58.common.component.ImageItem;
import com.bj58.quicktohire.R;
import com.bj58.common.utils.ImageOptions;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class PhotoAdapter extends BaseAdapter implements OnClickListener{

	private Context context;
	private ArrayList<ImageItem> photos;
	private DisplayImageOptions displayOptions;
	/**
	 * Checked only when an unselected marker is tapped; it is false until set.
	 */
	private boolean selectMode;
	private OnClickListener clickListener;
	
	public PhotoAdapter(Context context, ArrayList<ImageItem> photos, OnClickListener onImageClickListener){
		this.context = context;
		this.photos = photos;
		this.clickListener = onImageClickListener;
		displayOptions = ImageOptions.getLocalImageOptions();
	}
	
	/**
	 * Swaps in the whole list and redraws right away.
	 */
	public void setPhotos(ArrayList<ImageItem> photos){
		this.photos = photos;
		notifyDataSetChanged();
	}
	
	public void setSelectMode(boolean mode){
		selectMode = mode;
	}
	
	public boolean getSelectMode(){
		return selectMode;
	}
	
	@Override
	public int getCount() {
		return photos.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the photo's path string, not the ImageItem.
		return photos.get(position).path;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		PhotoHolder holder;
		// The holder is stored on convertView at the end of getView, so both new and recycled
		// cells end up carrying it in their tag.
		if(convertView == null){
			holder = new PhotoHolder(this);
			convertView = LayoutInflater.from(context).inflate(R.layout.album_item2, parent, false);
			holder.photoView = (IMImageView) convertView.findViewById(R.id.iv_photo);
			holder.selectedView = (IMImageView) convertView.findViewById(R.id.iv_camera);
			holder.unselectedView = (IMImageView) convertView.findViewById(R.id.iv_select);
		}else{
			holder = (PhotoHolder) convertView.getTag();
		}
		
		ImageItem bean = photos.get(position);
		
		String path = "file://" + bean.getPath();
		ImageLoader.getInstance().displayImage(path, holder.photoView, displayOptions);
		// Exactly one of the two markers is visible, chosen by the bean's flag.
		if(bean.selected){
			holder.selectedView.setVisibility(View.VISIBLE);
			holder.unselectedView.setVisibility(View.GONE);
		}else{
			holder.selectedView.setVisibility(View.GONE);
			holder.unselectedView.setVisibility(View.VISIBLE);
		}
		holder.photoView.setOnClickListener(this);
		holder.selectedView.setOnClickListener(this);
		holder.unselectedView.setOnClickListener(this);
		// Each view keeps the holder under its own id and its position as the plain tag.
		holder.photoView.setTag(R.id.iv_photo, holder);
		holder.selectedView.setTag(R.id.iv_camera, holder);
		holder.unselectedView.setTag(R.id.iv_select, holder);
		// The plain tag is rewritten on each bind, so after recycling it holds the current
		// position, not the one the view was first built for.
		holder.photoView.setTag(position);
		holder.selectedView.setTag(position);
		holder.unselectedView.setTag(position);
		convertView.setTag(holder);
		return convertView;
	}
	

	@Override
	public void onClick(View v) {
		// The outside listener runs before the flag changes, so it sees the old selected state.
		clickListener.onClick(v);
		// This lookup works because each clickable view stores its holder under a key equal to its
		// own id.
		PhotoHolder holder = (PhotoHolder) v.getTag(v.getId());
		int position = (Integer) v.getTag();
		ImageItem bean = photos.get(position);
		switch (v.getId()) {
		// A tap on the photo changes no flag; the markers are only redrawn.
		case R.id.iv_photo:
			
			break;
		case R.id.iv_camera:
			bean.selected = false;
			break;
			
		case R.id.iv_select:
			// Outside select mode the tap stops here, after the outside listener has already
			// received it.
			if(!getSelectMode()){
				return;
			}
			bean.selected = true;
			break;

		default:
			break;
		}
		if(bean.selected){
			holder.selectedView.setVisibility(View.VISIBLE);
			holder.unselectedView.setVisibility(View.GONE);
		}else{
			holder.selectedView.setVisibility(View.GONE);
			holder.unselectedView.setVisibility(View.VISIBLE);
		}
	}

}
