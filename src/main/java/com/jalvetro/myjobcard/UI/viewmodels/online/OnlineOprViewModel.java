/*
 * Three holders set by the screen from objects it already has: the selected operation, its work
 * order found by number in a given list, and an operation after an online change. currentOpr and
 * updatedOpr are separate, so posting an update does not replace the selected operation.
 */
package com.jalvetro.myjobcard.UI.viewmodels.online;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.jalvetro.myjobcard.types.Operation;
import com.jalvetro.myjobcard.types.WorkOrder;

import java.util.ArrayList;

/** The online operation selected, its work order, and an operation changed online. */
public class OnlineOprViewModel extends ViewModel {

    private final MutableLiveData<Operation> currentOpr = new MutableLiveData<>();
    private final MutableLiveData<WorkOrder> currentOprWo = new MutableLiveData<>();
    private final MutableLiveData<Operation> updatedOpr = new MutableLiveData<>();

    public LiveData<Operation> getCurrentOpr() {
        return currentOpr;
    }

    public void setCurrentOpr(Operation operation) {
        currentOpr.setValue(operation);
    }

    public LiveData<WorkOrder> getCurrentOprWo() {
        return currentOprWo;
    }

    /** Finds the operation's work order among the online work orders. */
    public void setCurrentOprWo(ArrayList<WorkOrder> workOrders, String workOrderNum) {
        WorkOrder workOrder = WorkOrder.getWOByOrderIdFromWorkOrders(workOrders, workOrderNum);
        // If the number is not found in the list, the previous work order stays posted.
        if (workOrder != null) currentOprWo.setValue(workOrder);
    }

    public LiveData<Operation> getUpdatedOpr() {
        return updatedOpr;
    }

    public void setUpdatedOpr(Operation operation) {
        updatedOpr.setValue(operation);
    }
}
