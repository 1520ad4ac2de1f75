/*
 * Reads the characteristics of one inspection point, identified by lot, operation and point,
 * through InspectionCharacteristic and publishes them.
 */
package com.jalvetro.myjobcard.UI.viewmodels.qm;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.jalvetro.myjobcard.types.qmentities.InspectionCharacteristic;

import java.util.ArrayList;

/**
 * The characteristics to inspect at one inspection point.
 */
public class InspectionOprPointCharacteristicsViewModel extends ViewModel {

    private final MutableLiveData<ArrayList<InspectionCharacteristic>> liveData = new MutableLiveData<>();

    public void setInspectionOprPointCharListLiveData(String inspLot, String inspOper, String inspPoint) {
        ArrayList<InspectionCharacteristic> list = InspectionCharacteristic.getInspectionCharacteristics(inspLot, inspOper, inspPoint);
        // Runs synchronously on the caller's thread, which setValue requires to be the main
        // thread. A null result becomes an empty list.
        liveData.setValue(list == null ? new ArrayList<>() : list);
    }

    public LiveData<ArrayList<InspectionCharacteristic>> getInspectionOprPointCharListLiveData() {
        return liveData;
    }
}
