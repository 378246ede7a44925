/*
 * Pages the home job cards: reaching the last card asks for the next page of jobs. It shows a
 * loading dialog, raises the requester's page number and calls the fragment's requestJobs, which
 * the fragment's own handler answers.
 */
package com.bj58.quicktohire.fragment;

import android.support.v4.view.ViewPager;

import com.bj58.common.utils.DialogUtil;

/**
 * On the last job card, when no page is on its way and more pages exist, asks for the next page
 * (the answer is appended like a load-more).
 */
class HomePageChangeListener implements ViewPager.OnPageChangeListener {
    private final OpportunityFragment fragment;

    HomePageChangeListener(OpportunityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageSelected(int position) {
        // All three conditions must hold. With 10 cards, selecting position 9 triggers a request,
        // but only while no request is in flight, so repeated swipes to the last card do not stack
        // requests.
        if (fragment.pagerAdapter != null && position == fragment.pagerAdapter.getCount() - 1
                && !fragment.jobRequester.isLoading()) {
            // Stored in the fragment's field, replacing any earlier dialog reference.
            fragment.loadingDialog = DialogUtil.showLoading(fragment.context, "正在加载中，请稍后...", true);
            // Raised before the request is sent so that the request carries the next page number.
            fragment.jobRequester.setPageNo(fragment.jobRequester.getPageNo() + 1);
            fragment.requestJobs("getJobListException");
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
