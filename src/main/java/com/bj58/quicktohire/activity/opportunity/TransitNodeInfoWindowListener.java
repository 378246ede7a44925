package com.bj58.quicktohire.activity.opportunity;

import com.baidu.mapapi.map.InfoWindow;

/**
 * A tap on a route node's title hides it.
 */
class TransitNodeInfoWindowListener implements InfoWindow.OnInfoWindowClickListener {
    final TransitNodeClickOverlay outer;

    TransitNodeInfoWindowListener(TransitNodeClickOverlay outer) {
        this.outer = outer;
    }

    @Override
    public void onInfoWindowClick() {
        outer.activity.baiduMap.hideInfoWindow();
    }
}
