// Stand-in for the ArcGIS Android map view (the ArcGIS runtime is not served here): a plain view group that the
// asset-map layouts can hold. Written from its callers.
package com.esri.android.map;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
