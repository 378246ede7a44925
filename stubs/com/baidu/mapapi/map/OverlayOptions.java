// Stand-in for the Baidu map SDK (com.baidu.mapapi): only the members the app calls.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
    abstract Overlay create();
}
