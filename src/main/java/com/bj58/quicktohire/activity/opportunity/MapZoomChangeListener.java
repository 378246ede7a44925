/*
 * Keeps the location info window of MapLocationActivity above its marker as the map zooms. The
 * window is rebuilt whenever the zoom level reported during a status change differs from the one
 * stored in the activity. Only onMapStatusChange does any work; the start and finish callbacks are
 * empty.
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
import com.baidu.mapapi.map.Projection;
import com.baidu.mapapi.model.LatLng;
import com.bj58.quicktohire.R;

class MapZoomChangeListener implements BaiduMap.OnMapStatusChangeListener {

    final MapLocationActivity activity;

    MapZoomChangeListener(MapLocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMapStatusChangeStart(MapStatus mapStatus) {

    }

    @Override
    public void onMapStatusChange(MapStatus mapStatus) {
        float zoom = mapStatus.zoom;
        // A pan alone leaves the zoom unchanged and skips the rebuild. After a zoom, the same
        // 47-pixel offset covers a different map distance, so the position has to be computed
        // again.
        if (zoom != activity.zoomLevel) {
            activity.zoomLevel = zoom;
            LayoutInflater inflater = LayoutInflater.from(activity.context);
            View view = inflater.inflate(R.layout.map_info_window_button, null);
            TextView detailButton = (TextView) view.findViewById(R.id.map_info_tv);
            detailButton.setText(activity.locationName);

            // place the info window slightly above the marker
            Projection projection = activity.baiduMap.getProjection();
            Point p = projection.toScreenLocation(activity.location);
            p.y -= 47;
            LatLng position = projection.fromScreenLocation(p);
            // The rebuilt window gets its own ZoomInfoWindowClickListener and replaces the
            // activity's infoWindow field.
            InfoWindow.OnInfoWindowClickListener listener = new ZoomInfoWindowClickListener(this);
            activity.infoWindow = new InfoWindow(BitmapDescriptorFactory.fromView(view), position, 0, listener);
            activity.baiduMap.showInfoWindow(activity.infoWindow);
        }
    }

    @Override
    public void onMapStatusChangeFinish(MapStatus mapStatus) {

    }
}
