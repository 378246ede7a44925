/*
 * Handles a tap on the job marker of MapLocationActivity. It inflates a small view with the place
 * name, turns it into an info window just above the marker, stores it on the activity and shows
 * it. It then animates the map back onto the marker at the activity's zoom level. A tap on the
 * window goes to MarkerInfoWindowListener, which opens the route screen.
 */
package com.bj58.quicktohire.activity.opportunity;

import android.graphics.Point;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Projection;
import com.baidu.mapapi.model.LatLng;
import com.bj58.quicktohire.R;

/**
 * Shows the location's info window when the marker is tapped, then animates the map back to the
 * stored location and zoom.
 */
class MarkerClickListener implements BaiduMap.OnMarkerClickListener {

    final MapLocationActivity activity;

    MarkerClickListener(MapLocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        LayoutInflater inflater = LayoutInflater.from(activity.context);
        // Inflated with no parent because it is only rendered into a bitmap for the info window.
        View view = inflater.inflate(R.layout.map_info_window_button, null);

        TextView detailButton = (TextView) view.findViewById(R.id.map_info_tv);
        detailButton.setText(activity.locationName);

        // The projection reflects the map as it is now, before the re-centring below, so the
        // offset is measured at the current zoom.
        Projection projection = activity.baiduMap.getProjection();

        // place the info window slightly above the marker
        Point p = projection.toScreenLocation(activity.location);
        // Moving 47 screen pixels up and projecting back gives a LatLng just above the marker.
        // Because the offset is in pixels, the geographic gap it stands for changes with zoom.
        p.y -= 47;
        LatLng position = projection.fromScreenLocation(p);
        InfoWindow.OnInfoWindowClickListener listener = new MarkerInfoWindowListener(this);
        // Kept on the activity so the other handlers can work with the current info window.
        activity.infoWindow = new InfoWindow(BitmapDescriptorFactory.fromView(view), position, 0, listener);
        activity.baiduMap.showInfoWindow(activity.infoWindow);
        // Re-centres on the stored location rather than the tapped marker and resets the zoom to
        // the activity's zoomLevel, which starts at 16; for example, after zooming out to 12, a
        // tap returns the view to 16.
        MapStatusUpdate update = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder()
                .target(activity.location)
                .zoom(activity.zoomLevel)
                .build());
        activity.baiduMap.animateMapStatus(update);
        // Returning true marks the marker click as handled.
        return true;
    }
}
