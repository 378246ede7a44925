/*
 * Keeps the banner's indicator dot in step with the selected page of ChanceFragment's banner
 * pager.
 */
package com.bj58.quicktohire.fragment;

import android.support.v4.view.ViewPager;

/** Moves the banner dot along with the page. */
class BannerPageChangeListener implements ViewPager.OnPageChangeListener {
    private final ChanceFragment fragment;

    BannerPageChangeListener(ChanceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageSelected(int position) {
        // Page numbers can exceed the picture count, so they are wrapped. With 3 pictures, page 7
        // selects dot 1. The picture list must not be empty.
        fragment.selectIndicator(position % fragment.bannerPicUrls.size());
    }

    @Override
    public void onPageScrolled(int position, float offset, int offsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
