/*
 * Keeps NewMessageActivity's tab highlight in step with the ViewPager; on each page selection it
 * resets all tabs and highlights the one at the same index, which relies on the activity's arrays
 * using the page order.
 */
package com.bj58.quicktohire.activity.message;

import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.View;

import com.bj58.quicktohire.R;

class NewMessagePageChangeListener implements OnPageChangeListener {
    final NewMessageActivity activity;

    NewMessagePageChangeListener(NewMessageActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset,
                               int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        activity.resetTabs();
        // Position is used directly as an index, so it must stay below the array length of 3.
        activity.tabTexts[position].setTextColor(
                activity.getResources().getColor(R.color.theme_color));
        activity.tabIndicators[position].setVisibility(View.VISIBLE);
        // The pager is already on this position, so this call does not move it.
        activity.viewPager.setCurrentItem(position);
    }
}
