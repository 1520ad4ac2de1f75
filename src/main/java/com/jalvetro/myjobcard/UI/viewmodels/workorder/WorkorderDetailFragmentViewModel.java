/*
 * Gathers every badge count of a work order into one map and publishes it as a single LiveData
 * value, so each tab observer gets all counts at once and reads only its own key. Most counts come
 * from the order object itself, but active operations are counted through Operation by order
 * number.
 */
package com.jalvetro.myjobcard.UI.viewmodels.workorder;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.jalvetro.myjobcard.types.Operation;
import com.jalvetro.myjobcard.types.WorkOrder;

import java.util.HashMap;

/** The badge counts of the work-order detail tabs (two-pane), by the key each tab reads. */
public class WorkorderDetailFragmentViewModel extends ViewModel {

    private final MutableLiveData<HashMap<String, Integer>> tabCount = new MutableLiveData<>();

    public LiveData<HashMap<String, Integer>> getTabCount() {
        return tabCount;
    }

    /**
     * Runs synchronously on the calling thread and ends in setValue, so it must be called on the
     * main thread.
     */
    public void setTabCount(WorkOrder workOrder) {
        if (workOrder == null) return;
        // A new map is built on each call rather than the old one being changed, so a map an
        // observer already holds never shifts under it.
        HashMap<String, Integer> counts = new HashMap<>();
        counts.put("totalOperations", workOrder.getTotalNumOperations());
        counts.put("compOperations", workOrder.getTotalNumCompletedOperations());
        counts.put("activeOperations", Operation.getNumberOfActiveOperations(workOrder.getWorkOrderNum()));
        counts.put("unIssuedComponents", workOrder.getTotalNumUnIssuedComponents());
        counts.put("partialIssuedComponents", workOrder.getTotalNumPartialIssuedComponents());
        counts.put("totalComponents", workOrder.getTotalNumComponents());
        counts.put("totalAttachments", workOrder.getTotalNumAttachments());
        counts.put("userUploaded", workOrder.getTotalNumUserUploadedAttachments());
        counts.put("unSubmittedForm", workOrder.getTotalNumUnSubmittedMandatoryForms());
        counts.put("unSubmittedOptionalForms", workOrder.getTotalNumUnSubmittedOptionalForms());
        counts.put("totalForms", workOrder.getTotalNumForms());
        counts.put("totalPoints", workOrder.getTotalNumMeasurementPoints());
        counts.put("totalReadingTaken", workOrder.getTotalNumReadingTaken());
        // Both inspection counts take the order's inspection lot, so they follow whatever lot the
        // order carries when this runs.
        counts.put("totalCharacteristics", workOrder.getTotalInspectionCharacteristicsCount(workOrder.getInspectionLot(), null));
        counts.put("savedCharacteristics", workOrder.getSavedInspectionCharacteristicsCount(workOrder.getInspectionLot(), null));
        tabCount.setValue(counts);
    }
}
