/*
 * Reads the recorded results of one inspection point, keyed by lot, operation and point, through
 * InspectionResultsGet and publishes them.
 */
package com.jalvetro.myjobcard.UI.viewmodels.qm;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.jalvetro.myjobcard.types.qmentities.InspectionResultsGet;

import java.util.ArrayList;

/**
 * The results recorded at one inspection point.
 */
public class InspectionResultGetViewModel extends ViewModel {

    private final MutableLiveData<ArrayList<InspectionResultsGet>> liveData = new MutableLiveData<>();

    public void setInspectionResultGetLiveData(String inspLot, String inspOper, String inspPoint) {
        ArrayList<InspectionResultsGet> list = InspectionResultsGet.getInspectionResults(inspLot, inspOper, inspPoint);
        // A null read is replaced by an empty list. Each call replaces the previous results.
        liveData.setValue(list == null ? new ArrayList<>() : list);
    }

    public LiveData<ArrayList<InspectionResultsGet>> getInspectionResultGetListLiveData() {
        return liveData;
    }
}
