package com.jalvetro.myjobcard.UI.viewmodels.workorder;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.jalvetro.myjobcard.AppSettings;
import com.jalvetro.myjobcard.types.Operation;
import com.jalvetro.myjobcard.types.StatusChangeLog;
import com.jalvetro.myjobcard.types.StoreQuery;
import com.jalvetro.myjobcard.types.WorkOrder;
import com.jalvetro.myjobcard.types.appsettings.StatusCategory;

import java.util.GregorianCalendar;

/**
 * The work order of the single-pane detail screens, which becomes WorkOrder.getCurrWo(), and the
 * status change log used to work out the time between two statuses.
 */
public class WorkOrderDetailViewModel extends ViewModel {

    private final MutableLiveData<WorkOrder> currentWorkOrder = new MutableLiveData<>();

    public LiveData<WorkOrder> getCurrentWorkOrder() {
        return currentWorkOrder;
    }

    public void setCurrentWorkOrder(String workOrderNum) {
        WorkOrder workOrder = loadWorkOrder(workOrderNum);
        if (workOrder != null) currentWorkOrder.setValue(workOrder);
    }

    /** Chooses an operation of the current order (the one a tap on the operations list opened). */
    public void setCurrentSelectedOperation(String operationNum, String subOperation) {
        WorkOrder workOrder = WorkOrder.getCurrWo();
        if (workOrder == null) return;
        Operation operation = Operation.getOperation(workOrder.getWorkOrderNum(), operationNum, subOperation);
        if (operation != null) workOrder.setCurrentOperation(operation);
    }

    public void saveStatusChangeLog(StatusCategory status, String workOrderNum, String operationNum, GregorianCalendar time) {
        saveLog(status, workOrderNum, operationNum, time);
    }

    public StatusChangeLog getStatusChangeLog(String workOrderNum, String operationNum, StatusCategory status) {
        return StatusChangeLog.getObjectStatusTimeLog(workOrderNum, operationNum, status);
    }

    /** Marks the log as used for a time entry. */
    public void updateStatusChangeLog(StatusChangeLog statusChangeLog) {
        considerLog(statusChangeLog);
    }

    /**
     * Reads the order (it becomes WorkOrder.getCurrWo()); the operation chosen on the previous current
     * order of the same number is read again and stays chosen. Null when the order is not found.
     */
    static WorkOrder loadWorkOrder(String workOrderNum) {
        if (workOrderNum == null) return null;
        WorkOrder previous = WorkOrder.getCurrWo();
        WorkOrder workOrder = StoreQuery.first(WorkOrder.getWorkOrders(AppSettings.FetchLevel.Single, workOrderNum, null));
        if (workOrder == null) return null;
        WorkOrder.setCurrWo(workOrder);
        if (previous != null && previous != workOrder && workOrderNum.equals(previous.getWorkOrderNum())) {
            Operation chosen = previous.getCurrentOperation();
            if (chosen != null) {
                Operation fresh = Operation.getOperation(workOrderNum, chosen.getOperationNum(), chosen.getSubOperation());
                workOrder.setCurrentOperation(fresh != null ? fresh : chosen);
            }
        }
        return workOrder;
    }

    static void saveLog(StatusCategory status, String workOrderNum, String operationNum, GregorianCalendar time) {
        StatusChangeLog log = new StatusChangeLog();
        log.setObjectNum(workOrderNum);
        log.setOperationNum(operationNum == null ? "" : operationNum);
        log.setStatusCode(status.getStatusCode());
        log.setStatusCategory(status.getStatuscCategory());
        log.setStatusChangedTime(time);
        log.setIsConsidered(false);
        log.setMode(AppSettings.EntityMode.Create);
        log.SaveToStore(false);
    }

    static void considerLog(StatusChangeLog statusChangeLog) {
        if (statusChangeLog == null) return;
        statusChangeLog.setIsConsidered(true);
        statusChangeLog.setMode(AppSettings.EntityMode.Update);
        statusChangeLog.SaveToStore(false);
    }
}
