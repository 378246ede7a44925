/*
 * Builds one zoomable PhotoView per picture for a ViewPager. Each page starts its load with a
 * listener tied to that view and gets a tap listener tied to this adapter. A page is removed from
 * the container when the pager drops it.
 */
package com.bj58.quicktohire.adapter;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.bj58.common.utils.ImageOptions;
import com.bj58.quicktohire.config.AppConfig;
import com.bj58.quicktohire.view.photoview.PhotoView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * The viewer's pages: one picture each. Server paths get the image prefix; full URLs
 * ("http://...", "file://...") are loaded as they are.
 */
public class ImageDetailsAdapter extends PagerAdapter {
    final Activity activity;
    private final List<String> urls;

    public ImageDetailsAdapter(Activity activity, List<String> urls) {
        this.activity = activity;
        this.urls = urls;
    }

    @Override
    public int getCount() {
        return urls.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page object is the PhotoView itself, so identity decides which page a view belongs
        // to.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        PhotoView photoView = new PhotoView(activity);
        String url = urls.get(position);
        // Any string containing :// counts as a full URL. For example, pic/a.jpg is loaded as the
        // prefix plus pic/a.jpg.
        if (!url.contains("://")) {
            url = AppConfig.getImageUrlPrefix() + url;
        }
        ImageLoader.getInstance().displayImage(url, photoView, ImageOptions.getDefaultOptions(),
                new ImageDetailsLoadListener(this, photoView));
        photoView.setOnViewTapListener(new ImageDetailsTapListener(this));
        container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return photoView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the view made in instantiateItem, so pages the pager lets go of leave the
        // container.
        container.removeView((View) object);
    }
}
