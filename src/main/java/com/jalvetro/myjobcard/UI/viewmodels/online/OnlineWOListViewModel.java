/*
 * Holds the state of an online work-order search screen and runs the search itself.
 * fetchOnlineWorkOrders reads work orders from the backend on a new thread, copies them into the
 * shared OnlineDataList singleton and publishes them, optionally with that singleton's operation
 * list, while isLoading reports the request. The filter dialog narrows two separate sources
 * through the same matches rule: setFilterWoListLiveData narrows the last published work-order
 * list, and setFilterOprListLiveData narrows the operations given earlier to setOperations. The
 * selected and updated orders are plain holders that the screens set and read.
 */
package com.jalvetro.myjobcard.UI.viewmodels.online;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.jalvetro.myjobcard.AppSettings;
import com.jalvetro.myjobcard.UI.onlinesearch.OnlineDataList;
import com.jalvetro.myjobcard.data.DataHelper;
import com.jalvetro.myjobcard.types.Operation;
import com.jalvetro.myjobcard.types.ResponseObject;
import com.jalvetro.myjobcard.types.WorkOrder;
import com.jalvetro.myjobcard.types.appsettings.TableConfigSet;
import com.jalvetro.myjobcard.util.DliteLogger;
import com.sap.client.odata.v4.EntityValue;
import com.sap.client.odata.v4.EntityValueList;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The work orders and operations of an online search: the lists, the lists narrowed by the filter
 * dialog (keys OrderType, Priority, Status, Workcenter, PersonNumber, Person), the selected order,
 * an order changed online, and whether a search is running.
 */
public class OnlineWOListViewModel extends ViewModel {

    /**
     * Used three ways in the fetch: as the start of the request path, as the entity set name, and
     * as the key for the store configuration.
     */
    private static final String ENTITY_SET = "WoHeaderSet";
    /**
     * A person value equal to this string counts as no person, like null or empty, in the
     * PersonNumber check of matches.
     */
    private static final String UNASSIGNED = "00000000";

    /**
     * Set true on the calling thread when a fetch starts, and posted false when it ends, whether
     * it succeeded or failed.
     */
    private final MutableLiveData<Boolean> isLoading = new MutableLiveData<>();
    /**
     * Each successful fetch replaces this list. A failed fetch leaves the previous value in place.
     */
    private final MutableLiveData<ArrayList<WorkOrder>> onlineWoList = new MutableLiveData<>();
    private final MutableLiveData<ArrayList<Operation>> onlineOprList = new MutableLiveData<>();
    private final MutableLiveData<ArrayList<Operation>> filterOprListLiveData = new MutableLiveData<>();
    private final MutableLiveData<ArrayList<WorkOrder>> filterWoListLiveData = new MutableLiveData<>();
    private final MutableLiveData<WorkOrder> selectedWo = new MutableLiveData<>();
    private final MutableLiveData<WorkOrder> updatedWorkorder = new MutableLiveData<>();
    /**
     * Source for operation filtering, separate from onlineOprList. It is never null because
     * setOperations swaps null for an empty list, so filtering before any call yields an empty
     * result.
     */
    private ArrayList<Operation> operations = new ArrayList<>();

    public LiveData<Boolean> getIsLoading() {
        return isLoading;
    }

    public void setIsLoading(boolean loading) {
        isLoading.setValue(loading);
    }

    public LiveData<ArrayList<WorkOrder>> getOnlineWoList() {
        return onlineWoList;
    }

    public void setOnlineWoList(ArrayList<WorkOrder> workOrders) {
        onlineWoList.setValue(workOrders);
    }

    public LiveData<ArrayList<Operation>> getOnlineOprList() {
        return onlineOprList;
    }

    public void setOnlineOprList(ArrayList<Operation> operations) {
        onlineOprList.setValue(operations);
    }

    /** The operations the filter dialog narrows. */
    public void setOperations(ArrayList<Operation> operations) {
        this.operations = operations == null ? new ArrayList<Operation>() : operations;
    }

    public LiveData<ArrayList<Operation>> getFilterOprListLiveData() {
        return filterOprListLiveData;
    }

    /**
     * Publishes a new list of the operations that pass matches, keeping their original order. The
     * filter map is passed on to matches unchanged, including when it is null.
     */
    public void setFilterOprListLiveData(HashMap<String, ArrayList<String>> filter) {
        ArrayList<Operation> result = new ArrayList<>();
        for (Operation operation : operations) {
            // Each operation is compared on order type, priority, mobile status, work centre and
            // personnel number, in the argument slots that matches expects.
            if (matches(filter, operation.getOrderType(), operation.getPriority(), operation.getMobileStatus(),
                    operation.getWorkCenter(), operation.getPersonnelNo())) {
                result.add(operation);
            }
        }
        filterOprListLiveData.setValue(result);
    }

    public LiveData<ArrayList<WorkOrder>> getFilterWoListLiveData() {
        return filterWoListLiveData;
    }

    /** Narrows the work orders last set with setOnlineWoList. */
    public void setFilterWoListLiveData(HashMap<String, ArrayList<String>> filter) {
        ArrayList<WorkOrder> result = new ArrayList<>();
        // Before any list has been published, the result is an empty list rather than an error.
        if (onlineWoList.getValue() != null) {
            for (WorkOrder workOrder : onlineWoList.getValue()) {
                if (matches(filter, workOrder.getOrderType(), workOrder.getPriority(), workOrder.getMobileObjStatus(),
                        workOrder.getMainWorkCtr(), workOrder.getPersonResponsible())) {
                    result.add(workOrder);
                }
            }
        }
        filterWoListLiveData.setValue(result);
    }

    private static boolean matches(HashMap<String, ArrayList<String>> filter, String orderType, String priority,
                                   String status, String workCenter, String person) {
        // Computed first because the PersonNumber key tests only whether a person is present, not
        // which one. Null, empty and UNASSIGNED all count as unassigned.
        boolean unassigned = person == null || person.isEmpty() || person.equals(UNASSIGNED);
        // Every condition must hold. The other keys go to OnlineNotifiListViewModel.matches with
        // the item's value. When the filter holds PersonNumber, only unassigned items pass: a
        // person "12345" is dropped while a null person passes. A Person key is then checked
        // separately.
        return OnlineNotifiListViewModel.matches(filter, "OrderType", orderType)
                && OnlineNotifiListViewModel.matches(filter, "Priority", priority)
                && OnlineNotifiListViewModel.matches(filter, "Status", status)
                && OnlineNotifiListViewModel.matches(filter, "Workcenter", workCenter)
                && (filter == null || !filter.containsKey("PersonNumber") || unassigned)
                && OnlineNotifiListViewModel.matches(filter, "Person", person);
    }

    /** Reads the work orders of the query ("?$filter=...&$expand=NAVOPERA") again; operations too when withOperations. */
    public void fetchOnlineWorkOrders(final String filterQuery, final boolean withOperations) {
        // setValue is used because this line runs on the caller's thread, which LiveData requires
        // to be the main thread. Everything inside the new thread therefore uses postValue.
        isLoading.setValue(true);
        new Thread(new Runnable() {
            @Override
            public void run() {
                ArrayList<WorkOrder> workOrders = new ArrayList<>();
                boolean failed = false;
                try {
                    // filterQuery is appended to the entity set, so "?$filter=X" gives
                    // "WoHeaderSet?$filter=X". A null query requests the whole set.
                    ResponseObject response = DataHelper.getInstance().getEntitiesOnline(ENTITY_SET + (filterQuery == null ? "" : filterQuery),
                            ENTITY_SET, TableConfigSet.getStore(ENTITY_SET));
                    // A missing response or an error response marks the fetch as failed. A
                    // successful response whose content is not an entity list yields an empty
                    // work-order list, not a failure.
                    failed = response == null || response.isError();
                    if (response != null && !response.isError() && response.Content() instanceof EntityValueList) {
                        for (EntityValue entityValue : (EntityValueList) response.Content()) {
                            WorkOrder workOrder = new WorkOrder(entityValue);
                            // Marks the order as read from the backend. OperationViewModel relies
                            // on this flag to take the order's operations from the order itself
                            // rather than the store.
                            workOrder.isOnline = true;
                            workOrders.add(workOrder);
                        }
                    }
                } catch (Exception ex) {
                    // Any exception while requesting or converting counts as a failure, so orders
                    // already converted are discarded.
                    DliteLogger.WriteLog(OnlineWOListViewModel.class, AppSettings.LogLevel.Error, ex.getMessage());
                    failed = true;
                }
                // On failure only the loading flag changes. The published lists and the shared
                // OnlineDataList keep their previous contents.
                if (failed) {
                    isLoading.postValue(false);
                    return;
                }
                OnlineDataList data = OnlineDataList.getInstance();
                ArrayList<Operation> oprList;
                // Clearing and refilling the shared list, and reading the operations list, happen
                // under the singleton's lock. Other code that locks it sees the list either fully
                // before or fully after the replacement.
                synchronized (data) {
                    data.getOnlineWorkOrderList().clear();
                    data.getOnlineWorkOrderList().addAll(workOrders);
                    oprList = data.getWorkOrdersOperationsList();
                }
                // Posted after the shared list is updated, so observers reacting to it find
                // OnlineDataList already holding the same orders.
                onlineWoList.postValue(workOrders);
                // The operation list comes from OnlineDataList, not from this response, and is
                // published only when the caller asked for operations.
                if (withOperations) onlineOprList.postValue(oprList);
                isLoading.postValue(false);
            }
        }).start();
    }

    public LiveData<WorkOrder> getSelectedWo() {
        return selectedWo;
    }

    public void setSelectedWo(WorkOrder workOrder) {
        selectedWo.setValue(workOrder);
    }

    public LiveData<WorkOrder> getUpdatedWorkorder() {
        return updatedWorkorder;
    }

    public void setUpdatedWorkorder(WorkOrder workOrder) {
        updatedWorkorder.setValue(workOrder);
    }
}
