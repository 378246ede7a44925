/*
 * When the route drawer of MapRoutePlanActivity closes, switches the drawer handle to its closed
 * background and hides the drawer content with GONE, so the content takes no layout space.
 */
package com.bj58.quicktohire.activity.opportunity;

import android.view.View;
import android.widget.SlidingDrawer;

import com.bj58.quicktohire.R;

class RoutePlanDrawerCloseListener implements SlidingDrawer.OnDrawerCloseListener {

    final MapRoutePlanActivity activity;

    RoutePlanDrawerCloseListener(MapRoutePlanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDrawerClosed() {
        activity.drawerHandle.setBackgroundResource(R.drawable.bg_maproute_line);
        activity.drawerContent.setVisibility(View.GONE);
    }
}
