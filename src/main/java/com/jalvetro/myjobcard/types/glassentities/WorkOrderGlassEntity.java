package com.jalvetro.myjobcard.types.glassentities;

import com.jalvetro.myjobcard.AppSettings;
import com.jalvetro.myjobcard.types.Operation;
import com.jalvetro.myjobcard.types.StoreQuery;
import com.jalvetro.myjobcard.types.WorkOrder;

import java.util.ArrayList;

/**
 * The current work order as sent to the smart glasses (JSON through Gson): header, asset, address and operations.
 */
public class WorkOrderGlassEntity {
    private String WorkOrderNum;
    private String OrderType;
    private String ShortText;
    private String Priority;
    private String Status;
    private String Equipment;
    private String FunctionalLocation;
    private String TechObjDescription;
    private String Customer;
    private String Address;
    private ArrayList<OperationGlassEntity> Operations = new ArrayList<>();

    /** The current order (WorkOrder.getCurrWo()) with its operations, or null when none is selected. */
    public static WorkOrderGlassEntity getWorkOrder() {
        WorkOrder wo = WorkOrder.getCurrWo();
        if (wo == null) return null;
        WorkOrderGlassEntity entity = new WorkOrderGlassEntity();
        entity.WorkOrderNum = wo.getWorkOrderNum();
        entity.OrderType = wo.getOrderType();
        entity.ShortText = wo.getShortText();
        entity.Priority = wo.getPriority();
        entity.Status = wo.getMobileObjStatus();
        entity.Equipment = wo.getEquipNum();
        entity.FunctionalLocation = wo.getFuncLocation();
        entity.TechObjDescription = wo.getTechObjDescription();
        entity.Customer = wo.getName();
        entity.Address = wo.getAddress();
        for (Operation operation : StoreQuery.<Operation>items(Operation.getOperations(AppSettings.FetchLevel.List, wo.getWorkOrderNum(), null))) {
            entity.Operations.add(new OperationGlassEntity(operation));
        }
        return entity;
    }
}
