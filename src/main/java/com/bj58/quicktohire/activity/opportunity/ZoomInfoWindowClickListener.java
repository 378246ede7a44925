/*
 * Opens the route plan when the info window is tapped, calling openRoutePlan on the activity it
 * reaches through the zoom change listener it holds.
 */
package com.bj58.quicktohire.activity.opportunity;

import com.baidu.mapapi.map.InfoWindow;

/**
 * A tap on the place's info window opens the route to it.
 */
class ZoomInfoWindowClickListener implements InfoWindow.OnInfoWindowClickListener {
    final MapZoomChangeListener zoomListener;

    ZoomInfoWindowClickListener(MapZoomChangeListener zoomListener) {
        this.zoomListener = zoomListener;
    }

    @Override
    public void onInfoWindowClick() {
        zoomListener.activity.openRoutePlan();
    }
}
