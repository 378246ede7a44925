/*
 * Drives a three-column grid of picked pictures. Each entry is a web URL, a local file path, or
 * the DEFAULT marker, which shows the add-picture tile. Tile size is computed once from the screen
 * width. moveItem reorders paths for dragging, and setSelectedPosition hides the dragged tile.
 * setCallback must be called before the last item is bound, because getView reports that item to
 * the callback.
 */
package com.bj58.quicktohire.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.bj58.common.component.IMImageView;
import com.bj58.common.component.ImageGridCallback;
import com.bj58.common.utils.ImageLoaderUtils;
import com.bj58.quicktohire.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.Collections;

public class ImageGridAdapter extends BaseAdapter {
	private ImageGridCallback callback;
	private Context context;
	private ArrayList<String> paths;
	private int itemSize = -1;// item的宽高
	private DisplayImageOptions options=ImageLoaderUtils.getDisplayOptions();
	private int selectedPosition = -1;// 选中的位置

	public ImageGridAdapter(Context context, ArrayList<String> paths) {
		this.context = context;
		this.paths = paths;
		// At density 2.0 on a 720-pixel screen, padding is 20 and the margin is 30, so gridWidth
		// is 720 - 60 = 660 and itemSize is (660 - 40) / 3 = 206 pixels.
		int padding = dpToPx(10);// grid padding值
		int marginlayout = dpToPx(15);// 父view padding值
		int gridWidth = context.getResources().getDisplayMetrics().widthPixels
				- marginlayout * 2;
		itemSize = (gridWidth - padding * 2) / 3;
	}

	private int dpToPx(float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before the cast rounds to the nearest pixel: 15 dp at density 1.5 is 22.5,
		// which becomes 23.
		return (int) (dpValue * scale + 0.5f);
	}

	@Override
	public int getCount() {
		return paths.size();
	}

	@Override
	public Object getItem(int position) {
		return paths.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageGridViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_imagegrid_select, null);
			holder = new ImageGridViewHolder();
			holder.imageView = (IMImageView) convertView
					.findViewById(R.id.item_grid_image);
			// The size is fixed only on first inflation, and recycled rows keep it.
			ViewGroup.LayoutParams params = holder.imageView.getLayoutParams();
			params.width = itemSize;
			params.height = itemSize;
			holder.imageView.setLayoutParams(params);
		} else {
			holder = (ImageGridViewHolder) convertView.getTag();
		}

		String path = paths.get(position);
		if ("DEFAULT".equals(path)) {
			ImageLoader.getInstance().displayImage(
					"drawable://" + R.drawable.addpic_selector, holder.imageView,
					options);
		} else {
			if (path.contains("http://") || path.contains("https://")) {
				ImageLoader.getInstance().displayImage(path, holder.imageView,
						options);
			} else {
				ImageLoader.getInstance().displayImage("file://" + path,
						holder.imageView, options);
			}
		}

		// The tag is set on every bind, so new and recycled rows always carry their holder.
		convertView.setTag(holder);
		// The selected tile keeps its place in the layout but is invisible, leaving its gap in the
		// grid.
		if (position == selectedPosition) {
			convertView.setVisibility(View.INVISIBLE);
		} else {
			convertView.setVisibility(View.VISIBLE);
		}
		// Fires each time the last tile is bound, not just once.
		if (position == paths.size() - 1) {
			callback.onLastItemShown();
		}
		return convertView;
	}

	public void setImagePaths(ArrayList<String> paths) {
		// A null list is ignored, and the current paths stay in place.
		if (paths != null) {
			this.paths = paths;
			notifyDataSetChanged();
		}
	}

	public void moveItem(int fromPosition, int toPosition) {
		// Adjacent swaps shift each item between the two positions by one and carry the source to
		// toPosition, so moving 0 to 2 in [a,b,c] gives [b,c,a]. No refresh happens here.
		String sourcePath = paths.get(fromPosition);
		if (fromPosition < toPosition) {
			for (int i = fromPosition; i < toPosition; i++) {
				Collections.swap(this.paths, i, i + 1);
			}
		} else if (fromPosition > toPosition) {
			for (int i = fromPosition; i > toPosition; i--) {
				Collections.swap(this.paths, i, i - 1);
			}
		}
		this.paths.set(toPosition, sourcePath);
	}

	public void setSelectedPosition(int selectedPosition) {
		this.selectedPosition = selectedPosition;
		notifyDataSetChanged();
	}

	public void setCallback(ImageGridCallback endCallback) {
		callback = endCallback;
	}

}
