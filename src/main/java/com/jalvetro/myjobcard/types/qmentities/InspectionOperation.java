package com.jalvetro.myjobcard.types.qmentities;

import com.jalvetro.myjobcard.AppSettings;
import com.jalvetro.myjobcard.types.BaseEntity;
import com.jalvetro.myjobcard.types.ResponseObject;
import com.jalvetro.myjobcard.types.StoreQuery;
import com.sap.smp.client.odata.ODataEntity;
import java.util.ArrayList;

/**
 * An operation of an inspection lot (QM store, InspectionOperationSet).
 */
public class InspectionOperation extends BaseEntity {
    public static final String ENTITY_SET = "InspectionOperationSet";
    public static final String ENTITY_TYPE = "ODS_SAP_QM_SRV.InspectionOperation";

    private String InspectionLot;
    private String WorkOrderNum;
    private String Operation;
    private String ShortText;

    public InspectionOperation() {
        super();
        setEntitySetName(ENTITY_SET);
        setEntityType(ENTITY_TYPE);
    }

    public InspectionOperation(ODataEntity entity, AppSettings.FetchLevel fetchLevel) {
        this();
        create(entity, fetchLevel);
    }

    /** The operations of a lot (of the work order's operation when operationNum is given). */
    public static ArrayList<InspectionOperation> getInspectionOperations(String inspectionLot, String workOrderNum, String operationNum) {
        String filter = "InspectionLot eq " + StoreQuery.q(inspectionLot);
        if (workOrderNum != null && !workOrderNum.isEmpty()) filter += " and WorkOrderNum eq " + StoreQuery.q(workOrderNum);
        if (operationNum != null && !operationNum.isEmpty()) filter += " and Operation eq " + StoreQuery.q(operationNum);
        return StoreQuery.items(StoreQuery.list(ENTITY_SET, StoreQuery.query(filter, "Operation"), e -> new InspectionOperation(e, AppSettings.FetchLevel.List)));
    }

    public String getInspectionLot() {
        return InspectionLot;
    }

    public void setInspectionLot(String inspectionLot) {
        this.InspectionLot = inspectionLot;
    }

    public String getWorkOrderNum() {
        return WorkOrderNum;
    }

    public void setWorkOrderNum(String workOrderNum) {
        this.WorkOrderNum = workOrderNum;
    }

    public String getOperation() {
        return Operation;
    }

    public void setOperation(String operation) {
        this.Operation = operation;
    }

    public String getShortText() {
        return ShortText;
    }

    public void setShortText(String shortText) {
        this.ShortText = shortText;
    }

}
