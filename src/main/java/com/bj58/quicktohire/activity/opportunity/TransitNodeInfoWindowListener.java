/*
 * Hides the map's info window when it is tapped, reaching the activity's baiduMap through the
 * transit node overlay passed in.
 */
package com.bj58.quicktohire.activity.opportunity;

import com.baidu.mapapi.map.InfoWindow;

/**
 * A tap on a route node's title hides it.
 */
class TransitNodeInfoWindowListener implements InfoWindow.OnInfoWindowClickListener {
    final TransitNodeClickOverlay overlay;

    TransitNodeInfoWindowListener(TransitNodeClickOverlay overlay) {
        this.overlay = overlay;
    }

    @Override
    public void onInfoWindowClick() {
        overlay.activity.baiduMap.hideInfoWindow();
    }
}
