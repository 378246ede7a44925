/*
 * Shows one job place on the Baidu map. initViews parses the coordinates from the extras, adds a
 * marker there and centres the map at zoomLevel. initListeners hands the activity to separate
 * listener classes for map load, status changes, marker taps and the close button.
 * MarkerClickListener reads location, locationName, baiduMap and zoomLevel, and stores the window
 * it builds in infoWindow. openRoutePlan forwards the same extras to the route screen, and the
 * lifecycle overrides pass resume, pause and destroy on to the MapView.
 */
package com.bj58.quicktohire.activity.opportunity;

import android.content.Intent;
import android.widget.TextView;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.bj58.common.activity.BaseActivity;
import com.bj58.common.proxy.ProxyEntity;
import com.bj58.quicktohire.R;

/**
 * A job's place on the map (extras "joblat", "joblon", "address"), with its name in an info window
 * above the marker. A tap on the window opens the route there.
 */
public class MapLocationActivity extends BaseActivity {
    MapView mapView;
    BaiduMap baiduMap;
    LatLng location;
    String locationName;
    InfoWindow infoWindow;
    /**
     * Zoom used for the first view and again when a marker tap re-centres the map.
     */
    float zoomLevel = 16f;
    private String lat;
    private String lon;

    @Override
    protected void initLayout() {
        // The map SDK is initialised before setContentView because the layout inflates a MapView.
        SDKInitializer.initialize(getApplicationContext());
        setContentView(R.layout.activity_map_location);
    }

    @Override
    protected void initViews() {
        Intent intent = getIntent();
        lat = intent.getStringExtra("joblat");
        lon = intent.getStringExtra("joblon");
        locationName = intent.getStringExtra("address");
        // Both coordinate extras must be present and numeric; parseDouble throws on null or
        // malformed text.
        location = new LatLng(Double.parseDouble(lat), Double.parseDouble(lon));
        ((TextView) findViewById(R.id.textView_map_title)).setText(locationName);
        mapView = (MapView) findViewById(R.id.mapView_location);
        baiduMap = mapView.getMap();
        baiduMap.addOverlay(new MarkerOptions().position(location)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_map_marker)));
        baiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder()
                .target(location).zoom(zoomLevel).build()));
    }

    @Override
    protected void initListeners() {
        baiduMap.setOnMapLoadedCallback(new MapLoadedListener(this));
        baiduMap.setOnMapStatusChangeListener(new MapZoomChangeListener(this));
        baiduMap.setOnMarkerClickListener(new MarkerClickListener(this));
        findViewById(R.id.imageView_map_close).setOnClickListener(new MapLocationCloseListener(this));
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void handleEntity(ProxyEntity entity) {
    }

    /**
     * Forwards the raw coordinate strings under the same keys, because the route screen parses
     * them itself.
     */
    void openRoutePlan() {
        Intent intent = new Intent(this, MapRoutePlanActivity.class);
        intent.putExtra("joblat", lat);
        intent.putExtra("joblon", lon);
        intent.putExtra("address", locationName);
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The MapView must be told of each lifecycle step by its host; each override forwards
        // after the activity's own call.
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }
}
