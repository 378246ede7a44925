// Stand-in for the Baidu map SDK (com.baidu.mapapi): only the members the app calls.
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

/** Maps LatLng to screen points and back: the status target sits at the view's centre, 256 * 2^zoom px per 360 degrees. */
public class Projection {
    private final BaiduMap map;

    Projection(BaiduMap map) {
        this.map = map;
    }

    /**
     * The scale is linear in latitude here, unlike the SDK's Mercator projection, so far points
     * land on other pixels.
     */
    private double scale() {
        return 256 * Math.pow(2, map.status.zoom) / 360;
    }

    public Point toScreenLocation(LatLng latLng) {
        LatLng c = map.status.target;
        return new Point((int) Math.round(map.width / 2.0 + (latLng.longitude - c.longitude) * scale()),
                (int) Math.round(map.height / 2.0 - (latLng.latitude - c.latitude) * scale()));
    }

    public LatLng fromScreenLocation(Point p) {
        LatLng c = map.status.target;
        return new LatLng(c.latitude - (p.y - map.height / 2.0) / scale(),
                c.longitude + (p.x - map.width / 2.0) / scale());
    }
}
