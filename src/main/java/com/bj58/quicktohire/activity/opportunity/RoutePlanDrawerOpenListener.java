/*
 * When the route drawer of MapRoutePlanActivity opens, gives the handle its open background and
 * makes the drawer content visible again. This undoes what the close listener sets.
 */
package com.bj58.quicktohire.activity.opportunity;

import android.view.View;
import android.widget.SlidingDrawer;

import com.bj58.quicktohire.R;

class RoutePlanDrawerOpenListener implements SlidingDrawer.OnDrawerOpenListener {
    final MapRoutePlanActivity activity;

    RoutePlanDrawerOpenListener(MapRoutePlanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDrawerOpened() {
        activity.drawerHandle.setBackgroundResource(R.drawable.bg_maproute_line2);
        activity.drawerContent.setVisibility(View.VISIBLE);
    }
}
