/*
 * Reads the inspection points of one operation of a lot through InspectionPoint and publishes them
 * for the screen.
 */
package com.jalvetro.myjobcard.UI.viewmodels.qm;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.jalvetro.myjobcard.types.qmentities.InspectionPoint;

import java.util.ArrayList;

/**
 * The inspection points of an operation of an inspection lot (never null).
 */
public class InspectionOprPointsViewModel extends ViewModel {

    private final MutableLiveData<ArrayList<InspectionPoint>> liveData = new MutableLiveData<>();

    public void setInspectionOprPointListLiveData(String inspLot, String operation) {
        ArrayList<InspectionPoint> list = InspectionPoint.getInspectionPoints(inspLot, operation);
        // The never-null rule holds only for values set here: a null read becomes an empty list,
        // but before the first call the LiveData holds no value at all.
        liveData.setValue(list == null ? new ArrayList<>() : list);
    }

    public LiveData<ArrayList<InspectionPoint>> getInspectionOprPointsListLiveData() {
        return liveData;
    }
}
