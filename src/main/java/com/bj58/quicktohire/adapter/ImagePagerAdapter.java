/*
 * Feeds a banner ViewPager from three lists read at the same index: picture, link and name. Each
 * page is a centre-cropped ImageView, and a tap on it opens WebActivity with that page's link and
 * name.
 */
package com.bj58.quicktohire.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bj58.common.utils.ImageOptions;
import com.bj58.quicktohire.activity.mine.WebActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * The banner pages: one picture each; a tap opens its link. In loop mode the pages repeat
 * without end (position % size).
 */
public class ImagePagerAdapter extends PagerAdapter {
    private final Context context;
    private final List<String> pics;
    private final List<String> links;
    private final List<String> names;
    /**
     * False unless setInfiniteLoop is called; that setter returns the adapter so calls can be
     * chained.
     */
    private boolean infiniteLoop;

    public ImagePagerAdapter(Context context, List<String> pics, List<String> links, List<String> names) {
        this.context = context;
        this.pics = pics;
        this.links = links;
        this.names = names;
    }

    public ImagePagerAdapter setInfiniteLoop(boolean infiniteLoop) {
        this.infiniteLoop = infiniteLoop;
        return this;
    }

    @Override
    public int getCount() {
        // In loop mode the pager sees Integer.MAX_VALUE pages, so it can keep paging far beyond
        // the real pictures.
        return infiniteLoop ? Integer.MAX_VALUE : pics.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Maps a page to a picture: with 3 pictures, page 7 shows index 1. pics must not be empty
        // here, and links and names need at least as many entries as pics.
        final int index = position % pics.size();
        ImageView view = new ImageView(context);
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ImageLoader.getInstance().displayImage(pics.get(index), view, ImageOptions.getDefaultOptions());
        // index is final, so the click handler keeps this page's picture index.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, WebActivity.class);
                intent.putExtra("url", links.get(index));
                intent.putExtra("bannerName", names.get(index));
                context.startActivity(intent);
            }
        });
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
