/*
 * Publishes the measuring-point readings of one work order as LiveData: setMeasurementPoints looks
 * the points up by the order's object number and sets the list StoreQuery.items extracts, on the
 * calling thread, because setValue is used.
 */
package com.jalvetro.myjobcard.UI.viewmodels.workorder;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.jalvetro.myjobcard.types.MeasurementPointReading;
import com.jalvetro.myjobcard.types.StoreQuery;
import com.jalvetro.myjobcard.types.WorkOrder;

import java.util.ArrayList;

/** The measuring points of an order, each with its latest reading. */
public class RecordPointsViewModel extends ViewModel {

    private final MutableLiveData<ArrayList<MeasurementPointReading>> measurementPoints = new MutableLiveData<>();

    public LiveData<ArrayList<MeasurementPointReading>> getMeasurementPoints() {
        return measurementPoints;
    }

    public void setMeasurementPoints(WorkOrder workOrder) {
        // A null order leaves the last list in place, so observers get no new value.
        if (workOrder == null) return;
        measurementPoints.setValue(StoreQuery.<MeasurementPointReading>items(MeasurementPointReading.getWorkOrderPoints(workOrder.getObjectNumber())));
    }
}
