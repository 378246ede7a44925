/*
 * Info-window click handler that reaches MapLocationActivity through the MapLoadedListener it was
 * created with, and opens the route screen for the shown place.
 */
package com.bj58.quicktohire.activity.opportunity;

import com.baidu.mapapi.map.InfoWindow;

/**
 * A tap on the place's info window opens the route to it.
 */
class MapLoadedInfoWindowListener implements InfoWindow.OnInfoWindowClickListener {
    final MapLoadedListener mapLoadedListener;

    MapLoadedInfoWindowListener(MapLoadedListener mapLoadedListener) {
        this.mapLoadedListener = mapLoadedListener;
    }

    @Override
    public void onInfoWindowClick() {
        mapLoadedListener.activity.openRoutePlan();
    }
}
