// Stand-in for the ArcGIS Runtime SDK for Android (com.esri.*), which no registry serves: a plain working model of
// an asynchronous result callback.
package com.esri.core.map;

public interface CallbackListener<V> {
    void onCallback(V result);

    void onError(Throwable e);
}
