/*
 * Lists image folders in a grid, one cell per folder key, showing the folder's display name, its
 * image count in parentheses and its first image as the cover. Until setAlbumManager is called,
 * the adapter holds an empty ImageFolders and an empty key list, so it shows no cells. After that
 * call, the key order from getFolderNames sets the cell positions, and getImages(key) supplies
 * each cell's contents.
 */
package com.bj58.quicktohire.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.bj58.common.component.IMImageView;
import com.bj58.common.component.IMTextView;
import com.bj58.common.component.ImageFolders;
import com.bj58.common.component.ImageItem;
import com.bj58.common.utils.ImageOptions;
import com.bj58.quicktohire.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class AlbumAdapter extends BaseAdapter{

	private Context context;
	private ImageFolders albums;
	private List<String> albumKeys;
	/**
	 * Local-image display options, shared by every cover load.
	 */
	private DisplayImageOptions displayOptions = ImageOptions.getLocalImageOptions();

	public AlbumAdapter(Context context) {
		this.context = context;
		this.albums = new ImageFolders();
		this.albumKeys = new ArrayList<>();
	}
	
	/**
	 * Replaces the folders and takes their key list as the new row order; this method does not
	 * call notifyDataSetChanged, so the caller must.
	 */
	public void setAlbumManager(ImageFolders albums){
		this.albums = albums;
		this.albumKeys = this.albums.getFolderNames();
	}

	@Override
	public int getCount() {
		return albumKeys.size();
	}

	@Override
	public Object getItem(int position) {
		return albumKeys.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AlbumHolder holder = null;
		// A new cell is inflated and its three views are looked up once, then kept in the tag so
		// that recycled cells skip findViewById.
		if(convertView == null){
			convertView = LayoutInflater.from(context).inflate(R.layout.album_grid_item, null);
			holder = new AlbumHolder();
			holder.nameView = (IMTextView) convertView.findViewById(R.id.album_name);
			holder.countView = (IMTextView) convertView.findViewById(R.id.tv_photo_quantity);
			holder.coverView = (IMImageView) convertView.findViewById(R.id.iv_album);
			convertView.setTag(holder);
		}else{
			holder = (AlbumHolder) convertView.getTag();
		}
		String key = albumKeys.get(position);
		String name = ImageFolders.getFolderDisplayName(context, key);
		holder.nameView.setText(name);
		
		List<ImageItem> sourceList = this.albums.getImages(key);
		
		// With no image list for the key, the count reads "(0)"; a folder with 12 images reads
		// "(12)" and uses the first image's path as its cover.
		int len = 0;
		String path = null;
		if(sourceList != null) {
			len = sourceList.size();
			path = sourceList.get(0).getPath();
		}
		holder.countView.setText("(" + len + ")");
		ImageLoader.getInstance().displayImage("file://" + path, holder.coverView, displayOptions);
		
		return convertView;
	}

}
