/*
 * Hides the map's info window when it is tapped, reaching the activity's baiduMap through the
 * route list item listener passed in.
 */
package com.bj58.quicktohire.activity.opportunity;

import com.baidu.mapapi.map.InfoWindow;

/**
 * A tap on a route node's title hides it.
 */
class RouteListItemInfoWindowListener implements InfoWindow.OnInfoWindowClickListener {
    final RoutePlanListItemClickListener itemListener;

    RouteListItemInfoWindowListener(RoutePlanListItemClickListener itemListener) {
        this.itemListener = itemListener;
    }

    @Override
    public void onInfoWindowClick() {
        itemListener.activity.baiduMap.hideInfoWindow();
    }
}
