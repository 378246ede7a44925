/*
 * Shows a list of picture URLs in a swiping pager with an "n/total" counter above it. initViews
 * reads the list from the intent and hands it to the adapter. initListeners rewrites the counter
 * whenever a page is selected. initData jumps to the requested page without animation and also
 * sets the counter itself, so the counter is filled in even when no page change is reported, as
 * when the viewer opens on page 0.
 */
package com.bj58.quicktohire;

import android.widget.TextView;

import com.bj58.common.activity.BaseActivity;
import com.bj58.common.proxy.ProxyEntity;
import com.bj58.quicktohire.adapter.ImageDetailsAdapter;
import com.bj58.common.component.HackyViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen viewer of the pictures given in "listUrl", opened at "position"; a tap closes it.
 */
public class ImageDetailsActivity extends BaseActivity {
    HackyViewPager pager;
    TextView indicator;
    List<String> urls;

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_image_details);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void initViews() {
        pager = (HackyViewPager) findViewById(R.id.image_pager);
        indicator = (TextView) findViewById(R.id.image_indicator);
        urls = (List<String>) getIntent().getSerializableExtra("listUrl");
        // An absent extra becomes an empty list, so the adapter and the counter's size() call
        // always have a list to work on.
        if (urls == null) {
            urls = new ArrayList<String>();
        }
        pager.setAdapter(new ImageDetailsAdapter(this, urls));
    }

    @Override
    protected void initListeners() {
        pager.addOnPageChangeListener(new android.support.v4.view.ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Pages are zero-based, so position 2 of five URLs reads "3/5".
                indicator.setText((position + 1) + "/" + urls.size());
            }
        });
    }

    @Override
    protected void initData() {
        int position = getIntent().getIntExtra("position", 0);
        // The false argument skips the scroll animation, so the viewer opens directly on the
        // tapped picture.
        pager.setCurrentItem(position, false);
        indicator.setText((position + 1) + "/" + urls.size());
    }

    @Override
    protected void handleEntity(ProxyEntity entity) {
    }
}
