package com.bj58.quicktohire.activity.circle;

import android.content.Intent;
import android.database.Cursor;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bj58.common.activity.BaseActivity;
import com.bj58.common.component.ImageFolders;
import com.bj58.common.component.ImageItem;
import com.bj58.common.component.LocalImageView;
import com.bj58.common.component.PagerActionCallback;
import com.bj58.common.proxy.ProxyEntity;
import com.bj58.common.utils.ImageOptions;
import com.bj58.quicktohire.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * The phone's pictures, all of them or one folder's (picked on SelectPictureFolderActivity);
 * pictures are checked and unchecked, previewed, and the checked paths returned under "paths".
 */
public class SelectPictureActivity extends BaseActivity implements View.OnClickListener, PagerActionCallback {
    static final int REQUEST_FOLDER = 1536;
    private static final int MAX_COUNT = 9;
    private LocalImageView viewer;
    private final ImageFolders folders = new ImageFolders();
    private ArrayList<ImageItem> images = new ArrayList<ImageItem>();
    private GridView grid;
    private TextView folderView;
    private final PictureGridAdapter adapter = new PictureGridAdapter();

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_select_picture);
    }

    @Override
    protected void initViews() {
        grid = (GridView) findViewById(R.id.picture_grid);
        folderView = (TextView) findViewById(R.id.folder_button);
        grid.setAdapter(adapter);
    }

    @Override
    protected void initListeners() {
        folderView.setOnClickListener(this);
        findViewById(R.id.preview_button).setOnClickListener(this);
        findViewById(R.id.done_button).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[] { MediaStore.Images.Media.DATA }, null, null, MediaStore.Images.Media.DATE_ADDED + " desc");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                ImageItem item = new ImageItem();
                item.path = cursor.getString(0);
                images.add(item);
                folders.addImage(item);
            }
            cursor.close();
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void handleEntity(ProxyEntity entity) {
    }

    ArrayList<ImageItem> getImageList() {
        return images;
    }

    ArrayList<ImageItem> getSelectedList() {
        ArrayList<ImageItem> selected = new ArrayList<ImageItem>();
        for (ImageItem item : images) {
            if (item.selected) {
                selected.add(item);
            }
        }
        return selected;
    }

    /** Opens the pictures full screen at position, where they are selected and the choice finished. */
    void previewImage(List<ImageItem> list, int position) {
        if (list.isEmpty()) {
            return;
        }
        ArrayList<String> paths = new ArrayList<String>();
        for (ImageItem item : list) {
            paths.add(item.path);
        }
        viewer = new LocalImageView();
        viewer.setMode("SELECT_MODE");
        viewer.setImages(paths, getSelectedPaths(), MAX_COUNT);
        viewer.setStartPosition(position);
        viewer.show(getSupportFragmentManager());
    }

    void checkImg(int position) {
        images.get(position).selected = true;
        adapter.notifyDataSetChanged();
    }

    void uncheck(int position) {
        images.get(position).selected = false;
        adapter.notifyDataSetChanged();
    }

    private ArrayList<String> getSelectedPaths() {
        ArrayList<String> paths = new ArrayList<String>();
        for (ImageItem item : getSelectedList()) {
            paths.add(item.path);
        }
        return paths;
    }

    @Override
    public void onImageSelected(String url, boolean selected) {
        for (ImageItem item : images) {
            if (item.path.equals(url)) {
                item.selected = selected;
            }
        }
        adapter.notifyDataSetChanged();
        viewer.setSelectedImages(getSelectedPaths());
    }

    @Override
    public void onImageOperated(String url, int index) {
    }

    @Override
    public void onSelectFinished() {
        setResult(RESULT_OK, new Intent().putStringArrayListExtra("paths", getSelectedPaths()));
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_FOLDER && resultCode == 153601 && data != null) {
            List<ImageItem> folder = folders.getImages(data.getStringExtra("FOLDER_PATH"));
            if (folder != null) {
                images = new ArrayList<ImageItem>(folder);
            }
            folderView.setText(data.getStringExtra("TITLE"));
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.folder_button:
                startActivityForResult(new Intent(this, SelectPictureFolderActivity.class), REQUEST_FOLDER);
                break;
            case R.id.preview_button:
                previewImage(getSelectedList(), 0);
                break;
            case R.id.done_button:
                onSelectFinished();
                break;
        }
    }

    /** A cell: the picture, and the check mark or the empty check box on it. */
    private class PictureGridAdapter extends BaseAdapter {
        private final PictureActionClickListener clickListener = new PictureActionClickListener(SelectPictureActivity.this);

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public Object getItem(int position) {
            return images.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(SelectPictureActivity.this).inflate(R.layout.item_select_picture, parent, false);
            }
            ImageItem item = images.get(position);
            ImageView imgView = (ImageView) convertView.findViewById(R.id.imgView);
            View checkmark = convertView.findViewById(R.id.checkmark);
            View checkview = convertView.findViewById(R.id.checkview);
            ImageLoader.getInstance().displayImage("file://" + item.path, imgView, ImageOptions.getLocalImageOptions());
            // checkmark is the empty box that checks, checkview the mark that unchecks.
            checkmark.setVisibility(item.selected ? View.GONE : View.VISIBLE);
            checkview.setVisibility(item.selected ? View.VISIBLE : View.GONE);
            for (View view : new View[] { imgView, checkmark, checkview }) {
                view.setTag(position);
                view.setOnClickListener(clickListener);
            }
            return convertView;
        }
    }
}
