package com.jalvetro.myjobcard.UI.viewmodels.workorder;

import android.view.Menu;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.jalvetro.myjobcard.types.Operation;
import com.jalvetro.myjobcard.types.WorkOrder;

import java.util.List;

/**
 * The order and the operation of the single-pane operation screens, and the options menu of the
 * activity showing them (its complete / incomplete items follow the operation).
 */
public class OperationDetailViewModel extends ViewModel {

    private final MutableLiveData<WorkOrder> currentSelectedWO = new MutableLiveData<>();
    private final MutableLiveData<Operation> currentOperation = new MutableLiveData<>();
    private Menu menu;

    public LiveData<WorkOrder> getCurrentSelectedWO() {
        return currentSelectedWO;
    }

    public LiveData<Operation> getCurrentOperation() {
        return currentOperation;
    }

    public Menu getMenu() {
        return menu;
    }

    public void setMenu(Menu menu) {
        this.menu = menu;
    }

    public void setCurrentSelectedWO(String workOrderNum) {
        WorkOrder workOrder = WorkOrderDetailViewModel.loadWorkOrder(workOrderNum);
        if (workOrder != null) currentSelectedWO.setValue(workOrder);
    }

    public void setCurrentOperation(String workOrderNum, String operationNum, String subOperation) {
        Operation operation = Operation.getOperation(workOrderNum, operationNum, subOperation);
        if (operation == null) return;
        currentOperation.setValue(operation);
        // the current order's chosen operation: the detail screen's WorkOrderDetailViewModel.loadWorkOrder carries it over
        WorkOrder workOrder = WorkOrder.getCurrWo();
        if (workOrder != null && workOrderNum.equals(workOrder.getWorkOrderNum())) workOrder.setCurrentOperation(operation);
    }

    /** The operation of the list with those numbers (an empty sub-operation matches the first). */
    static Operation find(List<Operation> operations, String workOrderNum, String operationNum, String subOperation) {
        for (Operation operation : operations) {
            if (workOrderNum != null && workOrderNum.equals(operation.getWorkOrderNum()) && operationNum != null
                    && operationNum.equals(operation.getOperationNum())
                    && (subOperation == null || subOperation.isEmpty() || subOperation.equals(operation.getSubOperation())))
                return operation;
        }
        return null;
    }
}
