/*
 * Reads the operations of an inspection lot for a work order through InspectionOperation and
 * publishes them for the screen. The list can be narrowed to one operation number.
 */
package com.jalvetro.myjobcard.UI.viewmodels.qm;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.jalvetro.myjobcard.types.qmentities.InspectionOperation;

import java.util.ArrayList;

/**
 * The operations of an inspection lot; operationNum is empty unless the lot is assigned to one operation.
 */
public class InspectionLotOprViewModel extends ViewModel {

    private final MutableLiveData<ArrayList<InspectionOperation>> liveData = new MutableLiveData<>();

    public void setInspectionOprListLiveData(String inspLot, String woNum, String operationNum) {
        ArrayList<InspectionOperation> list = InspectionOperation.getInspectionOperations(inspLot, woNum, operationNum);
        // The read runs synchronously on the calling thread. A null result is published as an
        // empty list.
        liveData.setValue(list == null ? new ArrayList<>() : list);
    }

    public LiveData<ArrayList<InspectionOperation>> getInspectionOprListLiveData() {
        return liveData;
    }
}
