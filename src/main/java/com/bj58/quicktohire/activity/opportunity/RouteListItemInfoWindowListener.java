package com.bj58.quicktohire.activity.opportunity;

import com.baidu.mapapi.map.InfoWindow;

/**
 * A tap on a route node's title hides it.
 */
class RouteListItemInfoWindowListener implements InfoWindow.OnInfoWindowClickListener {
    final RoutePlanListItemClickListener outer;

    RouteListItemInfoWindowListener(RoutePlanListItemClickListener outer) {
        this.outer = outer;
    }

    @Override
    public void onInfoWindowClick() {
        outer.activity.baiduMap.hideInfoWindow();
    }
}
