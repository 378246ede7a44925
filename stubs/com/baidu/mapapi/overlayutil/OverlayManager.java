// Stand-in for the Baidu map SDK (com.baidu.mapapi): only the members the app calls.
package com.baidu.mapapi.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.RouteStep;

import java.util.ArrayList;
import java.util.List;

/** A route drawn as one marker per step entrance; a tap on one calls onRouteNodeClick(step index). */
public abstract class OverlayManager implements BaiduMap.OnMarkerClickListener {
    protected final BaiduMap baiduMap;
    private RouteLine<? extends RouteStep> line;
    private final List<Overlay> markers = new ArrayList<Overlay>();

    public OverlayManager(BaiduMap baiduMap) {
        this.baiduMap = baiduMap;
    }

    protected void setLine(RouteLine<? extends RouteStep> line) {
        this.line = line;
    }

    /**
     * Adds only step-entrance markers; Baidu's route overlays also draw the route polyline.
     */
    public void addToMap() {
        removeFromMap();
        for (RouteStep step : line.getAllStep()) {
            markers.add(baiduMap.addOverlay(new MarkerOptions().position(step.getEntrance().getLocation())
                    .title(step.getInstructions())));
        }
    }

    public void removeFromMap() {
        for (Overlay marker : markers) {
            marker.remove();
        }
        markers.clear();
    }

    /** Centres the map on the route with a zoom that holds it. */
    public void zoomToSpan() {
        List<? extends RouteStep> steps = line.getAllStep();
        if (steps.isEmpty()) {
            return;
        }
        LatLng a = steps.get(0).getEntrance().getLocation();
        LatLng b = steps.get(steps.size() - 1).getExit().getLocation();
        double span = Math.max(Math.abs(a.latitude - b.latitude), Math.abs(a.longitude - b.longitude));
        // Zoom uses only the first entrance and last exit: floor of log2(360/span), kept in 3..19,
        // e.g. span 0.1 gives 11; Baidu's zoomToSpan fits all markers' bounds.
        float zoom = (float) Math.max(3, Math.min(19, Math.floor(Math.log(360 / Math.max(span, 1e-6)) / Math.log(2))));
        baiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder()
                .target(new LatLng((a.latitude + b.latitude) / 2, (a.longitude + b.longitude) / 2)).zoom(zoom).build()));
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        int i = markers.indexOf(marker);
        return i >= 0 && onRouteNodeClick(i);
    }

    public boolean onRouteNodeClick(int i) {
        return false;
    }
}
