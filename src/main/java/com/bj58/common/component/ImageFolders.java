/*
 * Groups ImageItem objects into lists keyed by folder path in a HashMap. addImage derives the key
 * from the image's path, addImages files a whole list under a given name, and the getters read the
 * map back. getFolderDisplayName turns a key into a label, mapping one special key to the
 * all-images string.
 */
package com.bj58.common.component;

import android.content.Context;
import android.text.TextUtils;

import com.bj58.quicktohire.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ImageFolders {

    private Map<String, List<ImageItem>> folders = new HashMap<String, List<ImageItem>>();

    /**
     * 将图片按照文件夹归组
     * 
     * @param image
     */
    public void addImage(ImageItem image) {
        if (image == null) return;

        // Null images and paths without '/' are skipped.
        final String folder = folderPathOf(image);
        if (folder == null) return;

        // The first image of a folder starts a new list; put then stores it, and for an existing
        // list it only re-puts the same object.
        List<ImageItem> images = folders.get(folder);
        if (images == null) {
            images = new ArrayList<ImageItem>();
        }

        images.add(image);
        folders.put(folder, images);
    }

    /**
     * 添加一整个文件夹的图片
     * 
     * @param folderName
     * @param images
     * @return
     */
    public boolean addImages(String folderName, List<ImageItem> images) {
        if (images == null) return false;
        // An existing list absorbs the new items; otherwise the caller's list object itself
        // becomes the folder's list.
        if (folders.containsKey(folderName)) {
            folders.get(folderName).addAll(images);
        } else {
            folders.put(folderName, images);
        }

        return true;
    }

    private String folderPathOf(ImageItem image) {
        final String path = image.path;
        String folder = null;
        // Keeps everything before the last '/': "/sdcard/DCIM/a.jpg" gives "/sdcard/DCIM".
        int seperate = path.lastIndexOf('/');
        if (seperate >= 0) {
            folder = path.substring(0, seperate);
        }

        return folder;
    }

    /**
     * 以所有图的来源文件夹名称
     * 
     * @return
     */
    public List<String> getFolderNames() {
        List<String> names = new ArrayList<String>();
        // HashMap order is unspecified, so only the special all-images key has a fixed place,
        // index 0.
        for (String folderName : folders.keySet()) {
            if ("&/*/%/$/@/#folder_all_images".equals(folderName)) {
                names.add(0, folderName);
            } else {
                names.add(folderName);
            }
        }

        return names;
    }

    /**
     * 获取某个文件夹内的所有照片
     * 
     * @param folderName
     * @return
     */
    public List<ImageItem> getImages(String folderName) {
        // Null or empty names return null, as does a name with no entry in the map.
        if (TextUtils.isEmpty(folderName)) return null;
        return folders.get(folderName);
    }

    /**
     * 获取文件夹名称
     * 
     * @param context
     * @param folderPath
     * @return
     */
    public static String getFolderDisplayName(Context context, String folderPath) {
        String name = null;
        if (!TextUtils.isEmpty(folderPath) && context != null) {
            if ("&/*/%/$/@/#folder_all_images".equals(folderPath)) {
                name = context.getString(R.string.all_images);
            } else {
                // Returns the last path segment, so "/sdcard/DCIM" gives "DCIM"; a path with no
                // separator is used whole.
                int seperate = folderPath.lastIndexOf(File.separatorChar);
                if (seperate >= 0 && seperate != folderPath.length()) {
                    name = folderPath.substring(seperate + 1);
                } else {
                    name = folderPath;
                }
            }
        }

        return name;
    }
}
