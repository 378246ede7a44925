/*
 * Lists the device's pictures newest first in a selectable grid and returns the checked paths.
 * initData reads the MediaStore paths once, both into the grid list and into an ImageFolders index
 * that also holds the full list under the all-pictures key. The folder button opens the folder
 * screen, and its result swaps the grid to that folder's pictures. Selection is kept in each
 * ImageItem's selected flag, so the grid, the preview viewer and the returned result all read the
 * same flags. The viewer reports changes back through PagerActionCallback.
 */
package com.bj58.quicktohire.activity.circle;

import android.content.Intent;
import android.database.Cursor;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.bj58.common.activity.BaseActivity;
import com.bj58.common.component.ImageFolders;
import com.bj58.common.component.ImageItem;
import com.bj58.common.component.LocalImageView;
import com.bj58.common.component.PagerActionCallback;
import com.bj58.common.proxy.ProxyEntity;
import com.bj58.quicktohire.R;
import com.bj58.quicktohire.adapter.PhotoAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The phone's pictures, all of them or one folder's (picked on SelectPictureFolderActivity);
 * pictures are checked and unchecked, previewed, and the checked paths returned under "paths".
 */
public class SelectPictureActivity extends BaseActivity implements View.OnClickListener, PagerActionCallback {
    /**
     * onActivityResult matches this request code to recognise the folder screen's answer.
     */
    static final int REQUEST_FOLDER = 1536;
    /**
     * The limit is handed to the preview viewer along with the paths.
     */
    private static final int MAX_COUNT = 9;
    /**
     * previewImage creates a new viewer each time; onImageSelected pushes the updated selection
     * back into it.
     */
    private LocalImageView viewer;
    private final ImageFolders folders = new ImageFolders();
    /**
     * The grid's list is replaced by a folder's pictures when a folder is picked, so the positions
     * used in checkImg and uncheck refer to whatever list is shown at the moment.
     */
    private ArrayList<ImageItem> images = new ArrayList<ImageItem>();
    private GridView grid;
    private TextView folderView;
    private PhotoAdapter adapter;

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_select_picture);
    }

    @Override
    protected void initViews() {
        grid = (GridView) findViewById(R.id.picture_grid);
        folderView = (TextView) findViewById(R.id.folder_button);
        adapter = new PhotoAdapter(this, images, new PictureActionClickListener(this));
        adapter.setSelectMode(true);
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
        // Only the DATA column, the file path, is read, so getString(0) below returns it; sorting
        // by DATE_ADDED descending puts the newest pictures first.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[] { MediaStore.Images.Media.DATA }, null, null, MediaStore.Images.Media.DATE_ADDED + " desc");
        // A null cursor leaves the grid empty, but the all-pictures key is still filled below,
        // with an empty list.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                ImageItem item = new ImageItem();
                item.path = cursor.getString(0);
                images.add(item);
                // Each item also goes into the folder index, which groups it under its own folder.
                folders.addImage(item);
            }
            cursor.close();
        }
        // This is the same key LoadImagesTask uses for the all-pictures folder.
        folders.addImages("&/*/%/$/@/#folder_all_images", images);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void handleEntity(ProxyEntity entity) {
    }

    ArrayList<ImageItem> getImageList() {
        return images;
    }

    /**
     * The selected list is rebuilt in grid order on every call, so it always reflects the current
     * flags.
     */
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
        // An empty list opens nothing, for example when preview is tapped with no picture checked.
        if (list.isEmpty()) {
            return;
        }
        ArrayList<String> paths = new ArrayList<String>();
        for (ImageItem item : list) {
            paths.add(item.path);
        }
        viewer = new LocalImageView();
        viewer.setMode("SELECT_MODE");
        // The viewer gets every path in the list, the currently checked paths and the upper limit.
        viewer.setImages(paths, getSelectedPaths(), MAX_COUNT);
        viewer.setStartPosition(position);
        viewer.show(getSupportFragmentManager());
    }

    void checkImg(int position) {
        // The position indexes the list shown now, which may be one folder's pictures rather than
        // all of them.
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
        // Matching is by path across the whole shown list, so every item with that path takes the
        // new flag. The viewer is then refreshed with the recomputed selection.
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
        // The checked paths are returned in grid order; with nothing checked the list is empty but
        // the result is still RESULT_OK.
        setResult(RESULT_OK, new Intent().putStringArrayListExtra("paths", getSelectedPaths()));
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only this request code together with this result code and non-null data switches the
        // folder; backing out of the folder screen leaves the grid as it was.
        if (requestCode == REQUEST_FOLDER && resultCode == 153601 && data != null) {
            List<ImageItem> folder = folders.getImages(data.getStringExtra("FOLDER_PATH"));
            // An unknown key keeps the current pictures, but the title below still changes.
            if (folder != null) {
                images = new ArrayList<ImageItem>(folder);
                adapter.setPhotos(images);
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
                // Preview shows only the checked pictures, starting from the first of them.
                previewImage(getSelectedList(), 0);
                break;
            case R.id.done_button:
                onSelectFinished();
                break;
        }
    }
}
