// Stand-in for the Baidu map SDK (com.baidu.mapapi): only the members the app calls.
package com.baidu.mapapi.search.route;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteNode;

/**
 * Plans plain routes offline, answering on the main thread: walking goes north/south then
 * east/west; transit walks to a stop, rides a bus to the last stop and walks on, and finds no
 * line for trips under 1 km.
 */
public class RoutePlanSearch {
    private OnGetRoutePlanResultListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static RoutePlanSearch newInstance() {
        return new RoutePlanSearch();
    }

    public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) {
        this.listener = listener;
    }

    /**
     * Plans the route locally and posts the result to the main looper, unlike the Baidu SDK, which
     * sends the search to Baidu's route service over the network.
     */
    public boolean walkingSearch(WalkingRoutePlanOption option) {
        final WalkingRouteResult result = new WalkingRouteResult();
        LatLng a = option.from.location;
        LatLng b = option.to.location;
        LatLng corner = new LatLng(b.latitude, a.longitude);
        WalkingRouteLine line = new WalkingRouteLine();
        line.getAllStep().add(step(new WalkingRouteLine.WalkingStep(), a, corner,
                (b.latitude >= a.latitude ? "向北" : "向南") + "步行" + meters(a, corner) + "米",
                RouteStepImpl.StepType.WAKLING));
        line.getAllStep().add(step(new WalkingRouteLine.WalkingStep(), corner, b,
                (b.longitude >= a.longitude ? "向东" : "向西") + "步行" + meters(corner, b) + "米到达终点",
                RouteStepImpl.StepType.WAKLING));
        result.lines.add(line);
        handler.post(new Runnable() {
            public void run() {
                listener.onGetWalkingRouteResult(result);
            }
        });
        return true;
    }

    public boolean transitSearch(TransitRoutePlanOption option) {
        final TransitRouteResult result = new TransitRouteResult();
        LatLng a = option.from.location;
        LatLng b = option.to.location;
        if (meters(a, b) >= 1000) {
            LatLng s1 = lerp(a, b, 0.1);
            LatLng s2 = lerp(a, b, 0.9);
            TransitRouteLine line = new TransitRouteLine();
            line.getAllStep().add(step(new TransitRouteLine.TransitStep(), a, s1,
                    "步行" + meters(a, s1) + "米到起点站", RouteStepImpl.StepType.WAKLING));
            line.getAllStep().add(step(new TransitRouteLine.TransitStep(), s1, s2,
                    "乘坐公交车到终点站", RouteStepImpl.StepType.BUSLINE));
            line.getAllStep().add(step(new TransitRouteLine.TransitStep(), s2, b,
                    "步行" + meters(s2, b) + "米到达终点", RouteStepImpl.StepType.WAKLING));
            result.lines.add(line);
        }
        handler.post(new Runnable() {
            public void run() {
                listener.onGetTransitRouteResult(result);
            }
        });
        return true;
    }

    /**
     * Releases nothing in this stub, unlike the Baidu SDK, where destroy releases the search
     * instance.
     */
    public void destroy() {
    }

    private static <T extends RouteStepImpl> T step(T step, LatLng from, LatLng to, String text,
                                                    RouteStepImpl.StepType type) {
        step.set(new RouteNode(from), new RouteNode(to), text, meters(from, to), type);
        return step;
    }

    private static LatLng lerp(LatLng a, LatLng b, double t) {
        return new LatLng(a.latitude + (b.latitude - a.latitude) * t, a.longitude + (b.longitude - a.longitude) * t);
    }

    private static int meters(LatLng a, LatLng b) {
        double dy = (b.latitude - a.latitude) * 111000;
        double dx = (b.longitude - a.longitude) * 111000 * Math.cos(Math.toRadians(a.latitude));
        return (int) Math.round(Math.sqrt(dx * dx + dy * dy));
    }
}
