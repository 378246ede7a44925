// Stand-in for the Baidu map SDK (com.baidu.mapapi): only the members the app calls.
package com.baidu.mapapi.search.core;

/** One step of a route: where it starts, where it ends and what to do. */
public class RouteStep {
    protected RouteNode entrance;
    protected RouteNode exit;
    protected String instructions;
    protected int distance;
    protected int duration;

    public RouteNode getEntrance() {
        return entrance;
    }

    public RouteNode getExit() {
        return exit;
    }

    public String getInstructions() {
        return instructions;
    }

    public int getDistance() {
        return distance;
    }

    public int getDuration() {
        return duration;
    }
}
