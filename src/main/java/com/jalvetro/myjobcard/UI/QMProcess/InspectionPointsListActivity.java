package com.jalvetro.myjobcard.UI.QMProcess;

/**
 * Opened from a tapped inspection point (extra "isPointsList"): shows the points of the lot and operation given as
 * the "Insplot" and "Operation" extras one at a time with their characteristics, as InspCharacteristicListActivity
 * does.
 */
public class InspectionPointsListActivity extends InspCharacteristicListActivity {
}
