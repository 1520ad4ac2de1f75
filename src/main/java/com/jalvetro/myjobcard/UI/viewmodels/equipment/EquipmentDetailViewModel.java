/*
 * Three independent LiveData holders, each filled by its setter with a synchronous store read on
 * the calling thread, which setValue requires to be the main thread. setmCurrentEquipment also
 * writes back the app-wide current equipment held by Equipment, so later reads of
 * Equipment.getCurrEquipment() elsewhere return the refreshed row. The classification and
 * characteristics setters do not call each other; the caller passes the equipment or
 * classification it already picked.
 */
package com.jalvetro.myjobcard.UI.viewmodels.equipment;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.jalvetro.myjobcard.types.ResponseObject;
import com.jalvetro.myjobcard.types.ctentities.Equipment;
import com.jalvetro.myjobcard.types.ctentities.EquipmentCharacteristics;
import com.jalvetro.myjobcard.types.ctentities.EquipmentClassificationSet;

import java.util.ArrayList;

/**
 * Data of the equipment detail screen: the current equipment (reloaded from the store), its classifications and the
 * characteristics of one classification.
 */
public class EquipmentDetailViewModel extends ViewModel {

    private final MutableLiveData<Equipment> mCurrentEquipment = new MutableLiveData<>();
    private final MutableLiveData<ArrayList<EquipmentClassificationSet>> equipmentClassificationList = new MutableLiveData<>();
    private final MutableLiveData<ArrayList<EquipmentCharacteristics>> equipmentCharacteristicsList = new MutableLiveData<>();

    /** Reloads Equipment.getCurrEquipment() from the store (keeping it when the store has no row) and posts it. */
    public void setmCurrentEquipment() {
        Equipment current = Equipment.getCurrEquipment();
        // With no current equipment or no equipment id, no reload happens and whatever
        // getCurrEquipment returned, null included, is posted.
        if (current != null && current.getEquipment() != null) {
            ResponseObject ro = Equipment.getEquipment(current.getEquipment(), false);
            // An error response or empty content leaves the shared current equipment untouched.
            if (ro != null && !ro.isError() && ro.Content() != null) {
                current = (Equipment) ro.Content();
                Equipment.setCurrEquipment(current);
            }
        }
        mCurrentEquipment.setValue(current);
    }

    public LiveData<Equipment> getmCurrentEquipment() {
        return mCurrentEquipment;
    }

    public void setEquipmentClassifactionsList(Equipment equipment) {
        // A null equipment throws NullPointerException before any read, since its id is taken
        // first.
        equipmentClassificationList.setValue(EquipmentClassificationSet.getClassifications(equipment.getEquipment()));
    }

    public LiveData<ArrayList<EquipmentClassificationSet>> getEquipmentClassificationList() {
        return equipmentClassificationList;
    }

    public void setEquipmentCharacteristicsList(EquipmentClassificationSet classification, String equipmentId) {
        equipmentCharacteristicsList.setValue(EquipmentCharacteristics.getCharacteristics(classification, equipmentId));
    }

    public LiveData<ArrayList<EquipmentCharacteristics>> getEquipmentCharacteristicsList() {
        return equipmentCharacteristicsList;
    }
}
