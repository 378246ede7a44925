/*
 * Handles a tap on a step in the route list of MapRoutePlanActivity. It closes the drawer, moves
 * the map center to that step's location and shows the step's title in an info window there.
 */
package com.bj58.quicktohire.activity.opportunity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.model.LatLng;
import com.bj58.quicktohire.R;

class RoutePlanListItemClickListener implements AdapterView.OnItemClickListener {
    final MapRoutePlanActivity activity;

    RoutePlanListItemClickListener(MapRoutePlanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, final int position, long id) {
        // nodeLocations and nodeTitles are both read with the row position, so the two lists must
        // stay in the same order as the list rows.
        LatLng location = activity.nodeLocations.get(position);
        activity.routeDrawer.close();
        MapStatusUpdate update = MapStatusUpdateFactory.newLatLng(location);
        activity.baiduMap.animateMapStatus(update);
        // A fresh TextView is created on each tap and stored in the activity's nodeInfoView,
        // replacing the previous one.
        activity.nodeInfoView = new TextView(activity);
        activity.nodeInfoView.setBackgroundResource(R.drawable.bg_popup);
        activity.nodeInfoView.setTextColor(activity.getResources().getColor(R.color.text__6));
        activity.nodeInfoView.setText(activity.nodeTitles.get(position));
        InfoWindow.OnInfoWindowClickListener listener = new RouteListItemInfoWindowListener(this);
        activity.baiduMap.showInfoWindow(new InfoWindow(activity.nodeInfoView, activity.nodeLocations.get(position), 0));
    }
}
