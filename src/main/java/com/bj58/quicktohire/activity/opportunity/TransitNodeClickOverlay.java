/*
 * Adds node taps to the Baidu transit route overlay for MapRoutePlanActivity. A tap on node index
 * i centers the map on that node and shows its title in an info window at the node. Clicks on that
 * window go to TransitNodeInfoWindowListener.
 */
package com.bj58.quicktohire.activity.opportunity;

import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.overlayutil.TransitRouteOverlay;
import com.bj58.quicktohire.R;

class TransitNodeClickOverlay extends TransitRouteOverlay {

    final MapRoutePlanActivity activity;
    public TransitNodeClickOverlay(MapRoutePlanActivity activity, BaiduMap baiduMap) {
        super(baiduMap);
        this.activity = activity;
    }

    @Override
    public boolean onRouteNodeClick(final int i) {
        activity.baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(activity.nodeLocations.get(i)));
        MapStatusUpdate update = MapStatusUpdateFactory.newLatLng(activity.nodeLocations.get(i));
        activity.baiduMap.animateMapStatus(update);

        // The title view is built anew for each tap and kept in the activity's nodeInfoView.
        // BitmapDescriptorFactory.fromView then turns it into the image shown in the window.
        activity.nodeInfoView = new TextView(activity);
        activity.nodeInfoView.setBackgroundResource(R.drawable.bg_popup);
        activity.nodeInfoView.setTextColor(activity.getResources().getColor(R.color.text__6));
        activity.nodeInfoView.setText(activity.nodeTitles.get(i));
        InfoWindow.OnInfoWindowClickListener listener = new TransitNodeInfoWindowListener(this);
        InfoWindow window = new InfoWindow(BitmapDescriptorFactory.fromView(activity.nodeInfoView),
                activity.nodeLocations.get(i), 0, listener);
        activity.baiduMap.showInfoWindow(window);
        // Returning true reports the node tap as handled by this overlay.
        return true;
    }
}
