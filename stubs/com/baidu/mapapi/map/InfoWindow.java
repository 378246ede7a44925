// Stand-in for the Baidu map SDK (com.baidu.mapapi): only the members the app calls.
package com.baidu.mapapi.map;

import android.view.View;

import com.baidu.mapapi.model.LatLng;

public class InfoWindow {
    public interface OnInfoWindowClickListener {
        void onInfoWindowClick();
    }

    final View view;
    final LatLng position;
    final OnInfoWindowClickListener listener;

    /**
     * yOffset is ignored here, unlike the SDK, which shifts the window by that many pixels.
     */
    public InfoWindow(BitmapDescriptor bitmap, LatLng position, int yOffset, OnInfoWindowClickListener listener) {
        this.view = bitmap.view;
        this.position = position;
        this.listener = listener;
    }

    public InfoWindow(View view, LatLng position, int yOffset) {
        this.view = view;
        this.position = position;
        this.listener = null;
    }

    public View getView() {
        return view;
    }

    public LatLng getPosition() {
        return position;
    }
}
