// Stand-in for the ArcGIS Runtime SDK for Android (com.esri.*), which no registry serves: a plain working model of
// the device-location display of a map (no location device here: it only tracks whether it runs).
package com.esri.android.map;

public class LocationDisplayManager {

    private boolean started;
    private boolean paused;

    public void start() {
        started = true;
        paused = false;
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    public void stop() {
        started = false;
    }

    public boolean isStarted() {
        return started && !paused;
    }
}
