package com.bj58.quicktohire.activity.opportunity;

import com.baidu.mapapi.map.InfoWindow;

/**
 * A tap on the place's info window opens the route to it.
 */
class MarkerInfoWindowAdapterListener implements InfoWindow.OnInfoWindowClickListener {
    final MarkerInfoWindowClickListener outer;

    MarkerInfoWindowAdapterListener(MarkerInfoWindowClickListener outer) {
        this.outer = outer;
    }

    @Override
    public void onInfoWindowClick() {
        outer.activity.openRoutePlan();
    }
}
