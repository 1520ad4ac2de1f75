// Stand-in for the ArcGIS Runtime SDK for Android (com.esri.*), which no registry serves: a plain working model of
// the list of popups shown together.
package com.esri.android.map.popup;

import com.esri.android.map.MapView;

public class PopupContainer {

    private final PopupContainerView view;

    public PopupContainer(MapView mapView) {
        view = new PopupContainerView(mapView.getContext());
    }

    public void addPopup(Popup popup) {
        view.popups.add(popup);
    }

    public int getPopupCount() {
        return view.popups.size();
    }

    public PopupContainerView getPopupContainerView() {
        return view;
    }
}
