/*
 * Four independent LiveData holders, each filled by a synchronous store read in its setter on the
 * calling thread, which setValue requires to be the main thread. When the reload succeeds,
 * setFlLiveData also replaces the app-wide current location held by FunctionalLocation, so later
 * getCurrFl() calls return the refreshed row. The classification, characteristics and
 * installed-equipment setters take ids or objects the screen already holds and do not call one
 * another.
 */
package com.jalvetro.myjobcard.UI.viewmodels.functionalLocation;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.jalvetro.myjobcard.types.ResponseObject;
import com.jalvetro.myjobcard.types.ctentities.Equipment;
import com.jalvetro.myjobcard.types.ctentities.FLCharacteristics;
import com.jalvetro.myjobcard.types.ctentities.FLClassificationSet;
import com.jalvetro.myjobcard.types.ctentities.FunctionalLocation;

import java.util.ArrayList;

/**
 * Data of the functional location detail screen: the current location (reloaded from the store), its classifications,
 * the characteristics of one classification, and the equipment installed under a superior equipment or the location.
 */
public class FLDetailViewModel extends ViewModel {

    private final MutableLiveData<FunctionalLocation> flLiveData = new MutableLiveData<>();
    private final MutableLiveData<ArrayList<FLClassificationSet>> flClassificationList = new MutableLiveData<>();
    private final MutableLiveData<ArrayList<FLCharacteristics>> mFLCharacteristics = new MutableLiveData<>();
    private final MutableLiveData<ArrayList<Equipment>> installedEQList = new MutableLiveData<>();

    /** Reloads FunctionalLocation.getCurrFl() from the store (keeping it when the store has no row) and posts it. */
    public void setFlLiveData() {
        FunctionalLocation current = FunctionalLocation.getCurrFl();
        // Without a current location or its id, no store read happens and that value, possibly
        // null, is posted as is.
        if (current != null && current.getFunctionalLoc() != null) {
            ResponseObject ro = FunctionalLocation.getFuncLocation(current.getFunctionalLoc(), false);
            // An error response or empty content keeps the previous shared location.
            if (ro != null && !ro.isError() && ro.Content() != null) {
                current = (FunctionalLocation) ro.Content();
                FunctionalLocation.setCurrFl(current);
            }
        }
        flLiveData.setValue(current);
    }

    public LiveData<FunctionalLocation> getFlLiveData() {
        return flLiveData;
    }

    public void setFlClassificationList(FunctionalLocation functionalLocation) {
        // A null functionalLocation throws before any read.
        flClassificationList.setValue(FLClassificationSet.getClassifications(functionalLocation.getFunctionalLoc()));
    }

    public LiveData<ArrayList<FLClassificationSet>> getFlClassificationList() {
        return flClassificationList;
    }

    public void setmFLCharacteristics(FLClassificationSet classification, String funcLoc) {
        mFLCharacteristics.setValue(FLCharacteristics.getCharacteristics(classification, funcLoc));
    }

    public LiveData<ArrayList<FLCharacteristics>> getmFLCharacteristics() {
        return mFLCharacteristics;
    }

    /**
     * Both ids go unchanged to Equipment.getInstalledEquipments, and whatever list it returns is
     * posted as is.
     */
    public void setInstalledEQList(String superiorEquipmentId, String functionalLocationId) {
        installedEQList.setValue(Equipment.getInstalledEquipments(superiorEquipmentId, functionalLocationId));
    }

    public LiveData<ArrayList<Equipment>> getInstalledEQList() {
        return installedEQList;
    }
}
