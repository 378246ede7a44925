/*
 * Plans and draws a route from the position stored in CityParams to the job coordinates in the
 * extras. initData starts a transit search in the current city. When no transit line comes back,
 * the callback starts a walking search instead; otherwise it lists every transit option in the
 * drawer and draws only the first. Both callbacks feed the drawn line's steps into three parallel
 * lists of locations, titles and types, which the step list and the node handlers index by
 * position. They then pass the overlay to showRoute. The search object is kept until onDestroy.
 */
package com.bj58.quicktohire.activity.opportunity;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.SlidingDrawer;
import android.widget.TextView;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.overlayutil.OverlayManager;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.RouteStepImpl;
import com.baidu.mapapi.search.route.TransitRouteLine;
import com.baidu.mapapi.search.route.TransitRoutePlanOption;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteLine;
import com.baidu.mapapi.search.route.WalkingRoutePlanOption;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.bj58.common.activity.BaseActivity;
import com.bj58.common.proxy.ProxyEntity;
import com.bj58.quicktohire.R;
import com.bj58.quicktohire.adapter.BusLineAdapter;
import com.bj58.quicktohire.adapter.TransportAdapter;
import com.bj58.quicktohire.model.BusLineModel;
import com.bj58.quicktohire.utils.CityParams;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The route from the user's place to a job's place (extras "joblat", "joblon", "address"): by
 * transit, or on foot when no transit line is found. The transit options and the steps are listed in the sliding drawer;
 * a step or a node on the map centres the map on it and shows its title.
 */
public class MapRoutePlanActivity extends BaseActivity implements OnGetRoutePlanResultListener {
    MapView mapView;
    BaiduMap baiduMap;
    SlidingDrawer routeDrawer;
    View drawerHandle;
    View drawerContent;
    TextView nodeInfoView;
    /**
     * These three lists grow together in addNode, one entry per step, so index i in each describes
     * the same step; nothing clears them.
     */
    final List<LatLng> nodeLocations = new ArrayList<LatLng>();
    final List<String> nodeTitles = new ArrayList<String>();
    private final List<String> nodeTypes = new ArrayList<String>();
    private ListView stepList;
    /**
     * One entry per transit option, shown by busLineAdapter in the lines list.
     */
    private final List<BusLineModel> busLines = new ArrayList<BusLineModel>();
    private BusLineAdapter busLineAdapter;
    private TransportAdapter adapter;
    private RoutePlanSearch search;
    /**
     * from is the stored user position and to is the job place; both are built once and reused for
     * the walking fallback.
     */
    private PlanNode from;
    private PlanNode to;
    /**
     * Set by showRoute to the overlay drawn most recently.
     */
    OverlayManager overlay;

    @Override
    protected void initLayout() {
        SDKInitializer.initialize(getApplicationContext());
        setContentView(R.layout.activity_map_route_plan);
    }

    @Override
    protected void initViews() {
        Intent intent = getIntent();
        ((TextView) findViewById(R.id.textView_route_title)).setText(intent.getStringExtra("address"));
        mapView = (MapView) findViewById(R.id.mapView_route);
        baiduMap = mapView.getMap();
        routeDrawer = (SlidingDrawer) findViewById(R.id.drawer_route);
        drawerHandle = routeDrawer.getHandle();
        drawerContent = routeDrawer.getContent();
        stepList = (ListView) findViewById(R.id.listView_route_steps);
        // The adapter wraps the live title and type lists, so showRoute only has to notify it
        // after addNode has filled them.
        adapter = new TransportAdapter(this, nodeTitles, nodeTypes);
        stepList.setAdapter(adapter);
        busLineAdapter = new BusLineAdapter(this, busLines);
        ((ListView) findViewById(R.id.listView_route_lines)).setAdapter(busLineAdapter);
        // The CityParams latitude and longitude must parse as numbers, or initViews throws.
        from = PlanNode.withLocation(new LatLng(Double.parseDouble(CityParams.getLatitude()),
                Double.parseDouble(CityParams.getLongitude())));
        to = PlanNode.withLocation(new LatLng(Double.parseDouble(intent.getStringExtra("joblat")),
                Double.parseDouble(intent.getStringExtra("joblon"))));
    }

    @Override
    protected void initListeners() {
        routeDrawer.setOnDrawerOpenListener(new RoutePlanDrawerOpenListener(this));
        routeDrawer.setOnDrawerCloseListener(new RoutePlanDrawerCloseListener(this));
        stepList.setOnItemClickListener(new RoutePlanListItemClickListener(this));
        findViewById(R.id.imageView_route_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        search = RoutePlanSearch.newInstance();
        search.setOnGetRoutePlanResultListener(this);
        // The city name scopes the transit search; the reply comes back through
        // onGetTransitRouteResult.
        search.transitSearch(new TransitRoutePlanOption().from(from).to(to).city(CityParams.getCityName()));
    }

    @Override
    protected void handleEntity(ProxyEntity entity) {
    }

    @Override
    public void onGetTransitRouteResult(TransitRouteResult result) {
        // With no transit line, a walking search replaces it, and that reply arrives in
        // onGetWalkingRouteResult.
        if (result.getRouteLines().isEmpty()) {
            search.walkingSearch(new WalkingRoutePlanOption().from(from).to(to));
            return;
        }
        // Every option is listed, but only the first is drawn and broken into nodes.
        for (TransitRouteLine option : result.getRouteLines()) {
            busLines.add(toBusLine(option));
        }
        busLineAdapter.notifyDataSetChanged();
        TransitRouteLine line = result.getRouteLines().get(0);
        TransitNodeClickOverlay transitOverlay = new TransitNodeClickOverlay(this, baiduMap);
        transitOverlay.setData(line);
        // Each step adds one node; for example, a walk, a bus ride and another walk give three
        // entries in each node list.
        for (TransitRouteLine.TransitStep step : line.getAllStep()) {
            addNode(step);
        }
        showRoute(transitOverlay);
    }

    @Override
    public void onGetWalkingRouteResult(WalkingRouteResult result) {
        // If no walking line comes back either, nothing is drawn and the node lists stay empty.
        if (result.getRouteLines().isEmpty()) {
            return;
        }
        WalkingRouteLine line = result.getRouteLines().get(0);
        WalkingNodeClickOverlay walkingOverlay = new WalkingNodeClickOverlay(this, baiduMap);
        walkingOverlay.setData(line);
        for (WalkingRouteLine.WalkingStep step : line.getAllStep()) {
            addNode(step);
        }
        showRoute(walkingOverlay);
    }

    /** A transit option as listed: its rides, about how long, how far, and how far on foot. */
    private static BusLineModel toBusLine(TransitRouteLine line) {
        StringBuilder rides = new StringBuilder();
        int walk = 0;
        // Walking steps only add to the walking distance; every other step adds its instructions
        // to the rides text, joined by arrows.
        for (TransitRouteLine.TransitStep step : line.getAllStep()) {
            if (step.getStepType() == RouteStepImpl.StepType.WAKLING) {
                walk += step.getDistance();
            } else {
                rides.append(rides.length() > 0 ? " → " : "").append(step.getInstructions());
            }
        }
        // Dividing by 60 turns the duration into whole minutes, with at least 1: 1500 gives 25 and
        // 40 gives 1. Distance is shown in kilometres to one decimal, so 12345 metres gives 12.3.
        return new BusLineModel(rides.toString(), "约" + Math.max(1, line.getDuration() / 60) + "分钟",
                String.format(Locale.CHINA, "%.1f公里", line.getDistance() / 1000.0), "步行" + walk + "米");
    }

    private void addNode(RouteStepImpl step) {
        // The step's entrance is where its node sits on the map.
        nodeLocations.add(step.getEntrance().getLocation());
        nodeTitles.add(step.getInstructions());
        RouteStepImpl.StepType type = step.getStepType();
        // Bus and subway steps get their own labels; every other type, including walking, is
        // labelled as walking.
        nodeTypes.add(type == RouteStepImpl.StepType.BUSLINE ? "公交"
                : type == RouteStepImpl.StepType.SUBWAY ? "地铁" : "步行");
    }

    private void showRoute(OverlayManager routeOverlay) {
        overlay = routeOverlay;
        // The overlay becomes the marker listener, so taps on route nodes go to its own handler.
        baiduMap.setOnMarkerClickListener(routeOverlay);
        routeOverlay.addToMap();
        // Moves the camera so the whole route fits on screen.
        routeOverlay.zoomToSpan();
        // Refreshes the step list now that addNode has filled the lists it wraps.
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onResume() {
        super.onResume();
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
        // The search object is released here because it is created in initData and kept alive for
        // the walking fallback.
        search.destroy();
        mapView.onDestroy();
    }
}
