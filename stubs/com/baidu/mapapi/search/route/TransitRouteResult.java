// Stand-in for the Baidu map SDK (com.baidu.mapapi): only the members the app calls.
package com.baidu.mapapi.search.route;

import java.util.ArrayList;
import java.util.List;

public class TransitRouteResult {
    final List<TransitRouteLine> lines = new ArrayList<TransitRouteLine>();

    /** Empty when no route was found. */
    public List<TransitRouteLine> getRouteLines() {
        return lines;
    }
}
