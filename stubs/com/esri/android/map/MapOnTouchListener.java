// Stand-in for the ArcGIS Runtime SDK for Android (com.esri.*), which no registry serves: a plain working model of
// the map's touch listener: a tap is reported to onSingleTap.
package com.esri.android.map;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class MapOnTouchListener implements View.OnTouchListener {

    private final GestureDetector detector;
    protected final MapView mapView;

    public MapOnTouchListener(Context context, MapView view) {
        this.mapView = view;
        this.detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return onSingleTap(e);
            }
        });
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return detector.onTouchEvent(event);
    }

    public boolean onSingleTap(MotionEvent event) {
        return false;
    }
}
