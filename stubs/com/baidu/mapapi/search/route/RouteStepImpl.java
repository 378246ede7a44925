// Stand-in for the Baidu map SDK (com.baidu.mapapi): only the members the app calls.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.RouteNode;
import com.baidu.mapapi.search.core.RouteStep;

/** A step with its travel mode (the stand-in's transit and walking steps share it). */
public class RouteStepImpl extends RouteStep {
    public enum StepType { BUSLINE, SUBWAY, WAKLING }

    StepType type;

    void set(RouteNode entrance, RouteNode exit, String instructions, int distance, StepType type) {
        this.entrance = entrance;
        this.exit = exit;
        this.instructions = instructions;
        this.distance = distance;
        this.type = type;
        // walking 1.2 m/s, riding 8 m/s
        this.duration = (int) (distance / (type == StepType.WAKLING ? 1.2 : 8));
    }

    public StepType getStepType() {
        return type;
    }
}
