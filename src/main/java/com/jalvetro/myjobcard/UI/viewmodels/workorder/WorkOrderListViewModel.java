package com.jalvetro.myjobcard.UI.viewmodels.workorder;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.jalvetro.myjobcard.AppSettings;
import com.jalvetro.myjobcard.types.ResponseObject;
import com.jalvetro.myjobcard.types.StatusChangeLog;
import com.jalvetro.myjobcard.types.StoreQuery;
import com.jalvetro.myjobcard.types.WorkOrder;
import com.jalvetro.myjobcard.types.appsettings.StatusCategory;

import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The work orders of the list screens (one query at a time, read off the main thread) and the order
 * selected in them, which becomes WorkOrder.getCurrWo().
 */
public class WorkOrderListViewModel extends ViewModel {

    static final ExecutorService LOADER = Executors.newSingleThreadExecutor();

    private final MutableLiveData<List<WorkOrder>> workOrderList = new MutableLiveData<>();
    private final MutableLiveData<WorkOrder> currentWorkOrder = new MutableLiveData<>();
    private final MutableLiveData<Boolean> isLoading = new MutableLiveData<>();
    private volatile ArrayList<WorkOrder> workOrders = new ArrayList<>();
    private String filterQuery;

    public LiveData<List<WorkOrder>> getWorkOrderList() {
        return workOrderList;
    }

    /** All the orders of the last load; a filtered load emits its matches by getWorkOrderList. */
    public List<WorkOrder> getWorkOrdersList() {
        return workOrders;
    }

    public LiveData<WorkOrder> getCurrentWorkOrder() {
        return currentWorkOrder;
    }

    public LiveData<Boolean> getIsLoading() {
        return isLoading;
    }

    public void setIsLoading(boolean loading) {
        isLoading.setValue(loading);
    }

    /** Loads the orders matching a "?$filter=..." query; null or empty loads all of them. */
    public void setFilterQuery(String query) {
        filterQuery = query;
        setWOList();
    }

    /** Loads the list again with the current query. */
    public void setWOList() {
        final String query = filterQuery;
        LOADER.execute(() -> {
            ResponseObject response = query == null || query.isEmpty()
                    ? WorkOrder.getWorkOrders(AppSettings.FetchLevel.List, null, null)
                    : WorkOrder.getFilteredWorkOrders(query, AppSettings.FetchLevel.ListWithStatusAllowed, "");
            ArrayList<WorkOrder> list = new ArrayList<>();
            if (response != null && !response.isError() && response.Content() instanceof List)
                list.addAll((List<WorkOrder>) response.Content());
            workOrders = query == null || query.isEmpty() ? list
                    : StoreQuery.<WorkOrder>items(WorkOrder.getWorkOrders(AppSettings.FetchLevel.List, null, null));
            workOrderList.postValue(list);
        });
    }

    /**
     * Reads the order again and makes it the current one. The operation chosen on the previous current
     * order of the same number stays chosen.
     */
    public void setCurrentWorkOrder(String workOrderNum) {
        WorkOrder workOrder = WorkOrderDetailViewModel.loadWorkOrder(workOrderNum);
        if (workOrder != null) currentWorkOrder.setValue(workOrder);
    }

    public void saveStatusChangeLog(StatusCategory status, String workOrderNum, String operationNum, GregorianCalendar time) {
        WorkOrderDetailViewModel.saveLog(status, workOrderNum, operationNum, time);
    }

    public StatusChangeLog getStatusChangeLog(String workOrderNum, String operationNum, StatusCategory status) {
        return StatusChangeLog.getObjectStatusTimeLog(workOrderNum, operationNum, status);
    }

    /** Marks the log as used for a time entry. */
    public void updateStatusChangeLog(StatusChangeLog statusChangeLog) {
        WorkOrderDetailViewModel.considerLog(statusChangeLog);
    }
}
