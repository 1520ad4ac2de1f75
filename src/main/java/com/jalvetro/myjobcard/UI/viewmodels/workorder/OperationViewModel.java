/*
 * Publishes operations for the two-pane screens from the local store. setOperationlistLiveData
 * reads one order's operations on the caller's thread. setAllWorkOrdersOprerationLiveData reads
 * every stored operation on WorkOrderListViewModel.LOADER, groups them by order, and lays them out
 * in the sequence of the given orders; online orders supply their own operations.
 * setCurrentOperation looks an operation up in the store first, then in the list built by the last
 * background load.
 */
package com.jalvetro.myjobcard.UI.viewmodels.workorder;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.jalvetro.myjobcard.AppSettings;
import com.jalvetro.myjobcard.types.Operation;
import com.jalvetro.myjobcard.types.StoreQuery;
import com.jalvetro.myjobcard.types.WorkOrder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Operations of the two-pane screens: those of one order (operations tab), those of every listed
 * order (operation-level list, read off the main thread) and the operation selected.
 */
public class OperationViewModel extends ViewModel {

    private final MutableLiveData<ArrayList<Operation>> operationlistLiveData = new MutableLiveData<>();
    private final MutableLiveData<List<Operation>> wosOperationlistLiveData = new MutableLiveData<>();
    private final MutableLiveData<Operation> currentOperation = new MutableLiveData<>();
    /**
     * Replaced whole on the loader thread and read on the main thread in setCurrentOperation.
     * volatile makes the new list visible across threads without locking.
     */
    private volatile ArrayList<Operation> allOperations = new ArrayList<>();

    public LiveData<ArrayList<Operation>> getOperationlistLiveData() {
        return operationlistLiveData;
    }

    public LiveData<List<Operation>> getWosOperationlistLiveData() {
        return wosOperationlistLiveData;
    }

    public LiveData<Operation> getCurrentOperation() {
        return currentOperation;
    }

    public void setOperationlistLiveData(WorkOrder workOrder) {
        // A null order leaves the list unchanged.
        if (workOrder == null) return;
        operationlistLiveData.setValue(StoreQuery.<Operation>items(
                Operation.getOperations(AppSettings.FetchLevel.List, workOrder.getWorkOrderNum(), null)));
    }

    /**
     * The operations of the orders, order by order (an ArrayList). Orders read from the backend bring
     * their own operations.
     */
    public void setAllWorkOrdersOprerationLiveData(List<WorkOrder> workOrders) {
        // Copied on the calling thread so later changes to the caller's list do not reach the
        // background task. A null list becomes empty.
        final ArrayList<WorkOrder> orders = new ArrayList<>(workOrders == null ? new ArrayList<>() : workOrders);
        WorkOrderListViewModel.LOADER.execute(() -> {
            HashMap<String, ArrayList<Operation>> byOrder = new HashMap<>();
            // All stored operations are read once and bucketed by order number, instead of running
            // one query per order.
            for (Operation operation : StoreQuery.<Operation>items(Operation.getOperations(AppSettings.FetchLevel.List, null, null))) {
                if (!byOrder.containsKey(operation.getWorkOrderNum())) byOrder.put(operation.getWorkOrderNum(), new ArrayList<>());
                byOrder.get(operation.getWorkOrderNum()).add(operation);
            }
            ArrayList<Operation> operations = new ArrayList<>();
            for (WorkOrder workOrder : orders) {
                // Online orders were not read from the store, so their own operation lists are
                // used. An order with no stored operations adds nothing.
                List<Operation> own = workOrder.isOnline ? workOrder.getWorkOrderOperations() : byOrder.get(workOrder.getWorkOrderNum());
                if (own != null) operations.addAll(own);
            }
            // Stored before posting, so a selection made after the list appears can already fall
            // back to it.
            allOperations = operations;
            wosOperationlistLiveData.postValue(operations);
        });
    }

    /** Makes the order the current one (WorkOrder.getCurrWo()) before one of its operations is chosen. */
    public void setCurrentOpetationWorkOrder(String workOrderNum) {
        WorkOrderDetailViewModel.loadWorkOrder(workOrderNum);
    }

    public void setCurrentOperation(String workOrderNum, String operationNum, String subOperation) {
        Operation operation = Operation.getOperation(workOrderNum, operationNum, subOperation);
        // Fallback for operations not in the store, such as those of online orders. The last built
        // list is searched by order and operation number, and a null or empty sub-operation takes
        // the first match: 0010 with sub-operation "" finds the first 0010 of that order.
        if (operation == null) operation = OperationDetailViewModel.find(allOperations, workOrderNum, operationNum, subOperation);
        // When neither lookup finds the operation, the previous selection stays.
        if (operation != null) currentOperation.setValue(operation);
    }
}
