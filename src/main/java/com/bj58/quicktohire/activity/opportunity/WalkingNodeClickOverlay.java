/*
 * Adds node taps to the Baidu walking route overlay for MapRoutePlanActivity. The tapped index i
 * selects a location and a title from the activity's parallel lists, the map animates to that
 * point, and an info window with the title appears there.
 */
package com.bj58.quicktohire.activity.opportunity;

import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.overlayutil.WalkingRouteOverlay;
import com.bj58.quicktohire.R;

class WalkingNodeClickOverlay extends WalkingRouteOverlay {

    final MapRoutePlanActivity activity;

    public WalkingNodeClickOverlay(MapRoutePlanActivity activity, BaiduMap baiduMap) {
        super(baiduMap);
        this.activity = activity;
    }

    @Override
    public boolean onRouteNodeClick(final int i) {
        MapStatusUpdate update = MapStatusUpdateFactory.newLatLng(activity.nodeLocations.get(i));
        activity.baiduMap.animateMapStatus(update);

        activity.nodeInfoView = new TextView(activity);
        activity.nodeInfoView.setBackgroundResource(R.drawable.bg_popup);
        // The title gets 10 pixels of horizontal padding inside its popup background; the transit
        // overlay's view has none.
        activity.nodeInfoView.setPadding(10, 0, 10, 0);
        activity.nodeInfoView.setTextColor(activity.getResources().getColor(R.color.text__6));
        activity.nodeInfoView.setText(activity.nodeTitles.get(i));

        InfoWindow.OnInfoWindowClickListener listener = new WalkingNodeInfoWindowListener(this);
        InfoWindow window = new InfoWindow(BitmapDescriptorFactory.fromView(activity.nodeInfoView),
                activity.nodeLocations.get(i), 0, listener);
        activity.baiduMap.showInfoWindow(window);
        // Returning true tells the overlay that this tap was handled.
        return true;
    }
}
