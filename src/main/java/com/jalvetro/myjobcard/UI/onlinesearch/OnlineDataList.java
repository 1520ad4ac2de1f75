package com.jalvetro.myjobcard.UI.onlinesearch;

import com.jalvetro.myjobcard.AppSettings;
import com.jalvetro.myjobcard.types.Notification;
import com.jalvetro.myjobcard.types.Operation;
import com.jalvetro.myjobcard.types.WorkOrder;
import com.jalvetro.myjobcard.util.DliteLogger;
import com.sap.client.odata.v4.EntityValue;
import com.sap.client.odata.v4.Property;

import java.util.ArrayList;

/**
 * The results of the last online search, shared by the dashboard and the online list screens: the
 * work orders, their operations (read with $expand=NAVOPERA) and the notifications.
 */
public class OnlineDataList {

    private static OnlineDataList instance;

    private final ArrayList<WorkOrder> onlineWorkOrderList = new ArrayList<>();
    private final ArrayList<Operation> workOrdersOperationsList = new ArrayList<>();
    private final ArrayList<Notification> onLineNotifications = new ArrayList<>();
    private final ArrayList<WorkOrder> operationsBuiltFrom = new ArrayList<>();

    public static synchronized OnlineDataList getInstance() {
        if (instance == null) instance = new OnlineDataList();
        return instance;
    }

    public ArrayList<WorkOrder> getOnlineWorkOrderList() {
        return onlineWorkOrderList;
    }

    public ArrayList<Notification> getOnLineNotifications() {
        return onLineNotifications;
    }

    /** The operations of the online work orders; rebuilt when the work-order list was replaced. */
    public ArrayList<Operation> getWorkOrdersOperationsList() {
        if (!sameOrders()) {
            workOrdersOperationsList.clear();
            for (WorkOrder workOrder : onlineWorkOrderList) {
                workOrdersOperationsList.addAll(operationsOf(workOrder));
            }
            operationsBuiltFrom.clear();
            operationsBuiltFrom.addAll(onlineWorkOrderList);
        }
        return workOrdersOperationsList;
    }

    private boolean sameOrders() {
        if (operationsBuiltFrom.size() != onlineWorkOrderList.size()) return false;
        for (int i = 0; i < onlineWorkOrderList.size(); i++) {
            if (operationsBuiltFrom.get(i) != onlineWorkOrderList.get(i)) return false;
        }
        return true;
    }

    /** The order's operations; when it has none yet, those of its NAVOPERA navigation, kept on the order. */
    private ArrayList<Operation> operationsOf(WorkOrder workOrder) {
        ArrayList<Operation> operations = workOrder.getWorkOrderOperations();
        if (operations != null && !operations.isEmpty()) return operations;
        operations = new ArrayList<>();
        try {
            EntityValue entity = workOrder.getEntityValue();
            Property navigation = entity == null ? null : entity.getEntityType().getProperty("NAVOPERA");
            if (navigation != null) {
                for (EntityValue operation : navigation.getEntityList(entity)) {
                    operations.add(new Operation(operation));
                }
            }
        } catch (Exception ex) {
            DliteLogger.WriteLog(OnlineDataList.class, AppSettings.LogLevel.Error, ex.getMessage());
        }
        workOrder.setWorkOrderOperations(operations);
        return operations;
    }
}
