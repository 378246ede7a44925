/*
 * Hides the map's info window when it is tapped, reaching the activity's baiduMap through the
 * walking node overlay passed in.
 */
package com.bj58.quicktohire.activity.opportunity;

import com.baidu.mapapi.map.InfoWindow;

/**
 * A tap on a route node's title hides it.
 */
class WalkingNodeInfoWindowListener implements InfoWindow.OnInfoWindowClickListener {
    final WalkingNodeClickOverlay overlay;

    WalkingNodeInfoWindowListener(WalkingNodeClickOverlay overlay) {
        this.overlay = overlay;
    }

    @Override
    public void onInfoWindowClick() {
        overlay.activity.baiduMap.hideInfoWindow();
    }
}
