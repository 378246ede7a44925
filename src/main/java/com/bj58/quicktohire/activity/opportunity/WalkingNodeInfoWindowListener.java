package com.bj58.quicktohire.activity.opportunity;

import com.baidu.mapapi.map.InfoWindow;

/**
 * A tap on a route node's title hides it.
 */
class WalkingNodeInfoWindowListener implements InfoWindow.OnInfoWindowClickListener {
    final WalkingNodeClickOverlay outer;

    WalkingNodeInfoWindowListener(WalkingNodeClickOverlay outer) {
        this.outer = outer;
    }

    @Override
    public void onInfoWindowClick() {
        outer.activity.baiduMap.hideInfoWindow();
    }
}
