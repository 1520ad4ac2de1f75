// Stand-in for the ArcGIS Runtime SDK for Android (com.esri.*), which no registry serves: a plain working model of
// a layer of an online feature service.
package com.esri.android.map.ags;

import com.esri.android.map.Layer;

public class ArcGISFeatureLayer extends Layer {
}
