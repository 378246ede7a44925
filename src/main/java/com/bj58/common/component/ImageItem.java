/*
 * Plain holder with public fields; only path has a getter, and no field is validated.
 */
package com.bj58.common.component;

/**
 * A picture on the device: its file, its thumbnail file and whether it is chosen.
 */
public class ImageItem {
    public String path;
    public String thumbnailPath;
    public boolean selected;

    public String getPath() {
        return path;
    }
}
