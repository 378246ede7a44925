/*
 * Lists the device's image folders and returns the chosen one to the caller. initViews sets up the
 * list adapter, creates the ImageFolders collector and then starts LoadImagesTask. queryImages
 * fills that collector from MediaStore, and refreshAdapter hands it to the adapter. Item taps go
 * to a FolderItemClickListener bound to this activity, and returnFolderResult sends back the
 * folder path and display name.
 */
package com.bj58.quicktohire.activity.circle;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.SparseArray;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bj58.common.activity.BaseActivity;
import com.bj58.common.component.IMListView;
import com.bj58.common.component.ImageFolders;
import com.bj58.common.component.ImageItem;
import com.bj58.common.proxy.ProxyEntity;
import com.bj58.quicktohire.R;
import com.bj58.quicktohire.adapter.AlbumAdapter;
import com.bj58.quicktohire.utils.DeviceUtils;

import java.util.ArrayList;

/**
 * 相册目录列表界面
 */
public class SelectPictureFolderActivity extends BaseActivity implements OnClickListener {

	private TextView titleView;
	private TextView cancelView;
	/**
	 * This collector is shared between queryImages, which adds every image to it, and
	 * refreshAdapter, which gives it to the adapter.
	 */
	ImageFolders imageCollector;
	private AlbumAdapter adapter;
	private ImageView backView;
	private IMListView folderList;

	@Override
	protected void initLayout() {
		setContentView(R.layout.activity_select_picture_folder);
	}

	@Override
	protected void initViews() {

		// The cast to RelativeLayout.LayoutParams requires the title bar's parent to be a
		// RelativeLayout.
		if (DeviceUtils.isTranslucentStatus()) {
            LinearLayout titlebar = (LinearLayout) this.findViewById(R.id.folder_titlebar);
            RelativeLayout.LayoutParams layout = (RelativeLayout.LayoutParams) titlebar.getLayoutParams();
            layout.height = getTitleBarHeight();
            titlebar.setLayoutParams(layout);
		}

		titleView = (TextView) this.findViewById(R.id.title);
		cancelView = (TextView) this.findViewById(R.id.actionButton);
		backView = (ImageView) this.findViewById(R.id.back);
		titleView.setText("照片");
		cancelView.setText(getResources().getString(R.string.cancel));
		backView.setVisibility(View.GONE);
		cancelView.setVisibility(View.VISIBLE);

		folderList = (IMListView) this.findViewById(R.id.folder_list);
		adapter = new AlbumAdapter(this);
		folderList.setAdapter(adapter);
		imageCollector = new ImageFolders();
		loadFolders();
		bindItemClicks();
	}

	@Override
	protected void initListeners() {
		cancelView.setOnClickListener(this);
	}

	@Override
	protected void initData() {
	}

	@Override
	protected void handleEntity(ProxyEntity entity) {
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	private void bindItemClicks() {
		folderList.setOnItemClickListener(new FolderItemClickListener(this));
	}

	void returnFolderResult(String folderPath) {
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putString("FOLDER_PATH", folderPath);
		bundle.putString("TITLE", ImageFolders.getFolderDisplayName(this, folderPath));
		intent.putExtras(bundle);
		// Result code 153601 goes with the FOLDER_PATH and TITLE extras, unlike the cancel path,
		// which sets 163401 and no intent.
		setResult(153601, intent);
		finish();
	}

	@Override
	public void finish() {
		// overridePendingTransition follows super.finish, so the folder animation plays on every
		// exit, including cancel and result returns.
		super.finish();
		this.overridePendingTransition(R.anim.folder_enter, R.anim.folder_exit);
	}

	private void loadFolders() {
		new LoadImagesTask(this).execute();
	}

	final void refreshAdapter() {
		// Does nothing while the adapter is null; otherwise it passes the shared collector to the
		// adapter and redraws the list.
		if (adapter != null) {
			adapter.setAlbumManager(imageCollector);
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * Builds the image list in two passes: first every image row, newest first by DATE_ADDED, then
	 * the mini thumbnails matched to those images by image id.
	 */
	final ArrayList<ImageItem> queryImages() {
		SparseArray<ImageItem> imagesById = new SparseArray<ImageItem>();
		ArrayList<ImageItem> images = new ArrayList<ImageItem>();
		String[] originalColumn = new String[] { MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA };
		Cursor originalCursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, originalColumn, null, null, MediaStore.Images.Media.DATE_ADDED + " desc");
		// A null cursor skips this pass, and with no image rows the method returns an empty list.
		if (null != originalCursor) {
			while (originalCursor.moveToNext()) {
				ImageItem albumImage = new ImageItem();
				// Column indexes follow the projection, so 0 is _ID and 1 is DATA.
				albumImage.path = originalCursor.getString(1);
				// Stays null unless the thumbnail pass finds a MINI_KIND row for this image id.
				albumImage.thumbnailPath = null;
				images.add(albumImage);
				imagesById.put(originalCursor.getInt(0), albumImage);
				imageCollector.addImage(albumImage);
			}
		}
		if (null != originalCursor) {
			originalCursor.close();
		}

		String[] thumbColumn = new String[] { MediaStore.Images.Thumbnails.IMAGE_ID, MediaStore.Images.Thumbnails.DATA };
		Cursor thumbCursor = getContentResolver().query(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI, thumbColumn, MediaStore.Images.Thumbnails.KIND + " = ?", new String[] { String.valueOf(MediaStore.Images.Thumbnails.MINI_KIND) }, null);
		if (null != thumbCursor) {
			while (thumbCursor.moveToNext()) {
				// A thumbnail row whose IMAGE_ID matched no image in the first pass gets null from
				// the map and is skipped.
				ImageItem albumImage = imagesById.get(thumbCursor.getInt(0));
				if (null != albumImage) {
					albumImage.thumbnailPath = thumbCursor.getString(1);
				}
			}
		}
		if (null != thumbCursor) {
			thumbCursor.close();
		}
		// Clears only the lookup map. images and imageCollector hold the same item objects, so
		// the thumbnail paths set above show in both.
		imagesById.clear();
		return images;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.actionButton:
				setResult(163401);
				finish();
				break;
		}
	}
}
