/*
 * Holds three independent values for the online detail screens: the work order shown, the version
 * of it changed online, and its operations. Nothing here reads from a store or from the backend.
 */
package com.jalvetro.myjobcard.UI.viewmodels.online;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.jalvetro.myjobcard.types.Operation;
import com.jalvetro.myjobcard.types.WorkOrder;

import java.util.ArrayList;

/** The online work order shown in detail, its operations, and the order once changed online. */
public class Online_WO_Detail_ViewModel extends ViewModel {

    private final MutableLiveData<WorkOrder> selectedWorkOrder = new MutableLiveData<>();
    private final MutableLiveData<WorkOrder> updatedWo = new MutableLiveData<>();
    private final MutableLiveData<ArrayList<Operation>> woOprList = new MutableLiveData<>();

    public LiveData<WorkOrder> getSelectedWorkOrder() {
        return selectedWorkOrder;
    }

    public void setSelectedWorkOrder(WorkOrder workOrder) {
        selectedWorkOrder.setValue(workOrder);
    }

    public LiveData<WorkOrder> getUpdatedWo() {
        return updatedWo;
    }

    public void setUpdatedWo(WorkOrder workOrder) {
        updatedWo.setValue(workOrder);
    }

    public LiveData<ArrayList<Operation>> getWoOprList() {
        return woOprList;
    }

    public void setWoOprList(ArrayList<Operation> operations) {
        // A null list is published as an empty one, so observers never receive null from this
        // setter.
        woOprList.setValue(operations == null ? new ArrayList<Operation>() : operations);
    }
}
