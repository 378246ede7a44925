// Stand-in for the Baidu map SDK (com.baidu.mapapi): only the members the app calls.
package com.baidu.mapapi.search.route;

import java.util.ArrayList;
import java.util.List;

public class WalkingRouteResult {
    final List<WalkingRouteLine> lines = new ArrayList<WalkingRouteLine>();

    /** Empty when no route was found. */
    public List<WalkingRouteLine> getRouteLines() {
        return lines;
    }
}
