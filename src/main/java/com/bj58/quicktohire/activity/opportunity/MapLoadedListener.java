/*
 * Once the Baidu map has finished loading, shows an info window just above the location's marker,
 * labeled with the activity's location name. The window is stored in the activity's infoWindow
 * field, so other listeners can replace it later.
 */
package com.bj58.quicktohire.activity.opportunity;

import android.graphics.Point;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.Projection;
import com.baidu.mapapi.model.LatLng;
import com.bj58.quicktohire.R;

class MapLoadedListener implements BaiduMap.OnMapLoadedCallback {
    final MapLocationActivity activity;

    MapLoadedListener(MapLocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMapLoaded() {
        LayoutInflater inflater = LayoutInflater.from(activity.context);
        View view = inflater.inflate(R.layout.map_info_window_button, null);
        TextView detailButton = (TextView) view.findViewById(R.id.map_info_tv);
        detailButton.setText(activity.locationName);

        // place the info window slightly above the marker
        Projection projection = activity.baiduMap.getProjection();
        Point p = projection.toScreenLocation(activity.location);
        // Moving the point 47 screen pixels up and converting it back to a LatLng gives a map
        // position above the marker. The result depends on the zoom at load time.
        p.y -= 47;
        LatLng position = projection.fromScreenLocation(p);
        // Clicks on the info window go to MapLoadedInfoWindowListener, which receives this
        // listener and so can reach the activity through it.
        InfoWindow.OnInfoWindowClickListener listener = new MapLoadedInfoWindowListener(this);
        activity.infoWindow = new InfoWindow(BitmapDescriptorFactory.fromView(view), position, 0, listener);
        activity.baiduMap.showInfoWindow(activity.infoWindow);
    }
}
