/*
 * Reads the inspection lots of one work order through InspectionLot and publishes them.
 */
package com.jalvetro.myjobcard.UI.viewmodels.qm;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.jalvetro.myjobcard.types.qmentities.InspectionLot;

import java.util.ArrayList;

/**
 * The inspection lots of a work order (the screen uses the first).
 */
public class InspectionLotViewModel extends ViewModel {

    private final MutableLiveData<ArrayList<InspectionLot>> liveData = new MutableLiveData<>();

    public void setInspectionLotLiveData(String woNum) {
        ArrayList<InspectionLot> list = InspectionLot.getInspectionLot(woNum);
        // A null result becomes an empty list, so an observer that reads the first lot must check
        // the size first.
        liveData.setValue(list == null ? new ArrayList<>() : list);
    }

    public LiveData<ArrayList<InspectionLot>> getInspectionLotLiveData() {
        return liveData;
    }
}
