/*
 * Info-window click handler created by MarkerClickListener; it reaches the activity through that
 * listener and opens the route screen for the shown place.
 */
package com.bj58.quicktohire.activity.opportunity;

import com.baidu.mapapi.map.InfoWindow;

/**
 * A tap on the place's info window opens the route to it.
 */
class MarkerInfoWindowListener implements InfoWindow.OnInfoWindowClickListener {
    final MarkerClickListener markerListener;

    MarkerInfoWindowListener(MarkerClickListener markerListener) {
        this.markerListener = markerListener;
    }

    @Override
    public void onInfoWindowClick() {
        markerListener.activity.openRoutePlan();
    }
}
