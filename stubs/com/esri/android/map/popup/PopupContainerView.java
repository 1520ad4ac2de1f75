// Stand-in for the ArcGIS Runtime SDK for Android (com.esri.*), which no registry serves: a plain working model of
// the view of a popup container: it lists the attributes of the current popup's graphic.
package com.esri.android.map.popup;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PopupContainerView extends LinearLayout {

    final List<Popup> popups = new ArrayList<>();
    private int current = -1;

    public PopupContainerView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public void setCurrentPopup(int index, boolean animate) {
        current = index;
        removeAllViews();
        if (index < 0 || index >= popups.size()) return;
        for (Map.Entry<String, Object> e : popups.get(index).getGraphic().getAttributes().entrySet()) {
            TextView row = new TextView(getContext());
            row.setText(e.getKey() + ": " + e.getValue());
            addView(row);
        }
    }

    public int getCurrentPopupIndex() {
        return current;
    }
}
