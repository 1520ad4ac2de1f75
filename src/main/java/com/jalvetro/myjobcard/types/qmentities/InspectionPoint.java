package com.jalvetro.myjobcard.types.qmentities;

import com.jalvetro.myjobcard.AppSettings;
import com.jalvetro.myjobcard.types.BaseEntity;
import com.jalvetro.myjobcard.types.ResponseObject;
import com.jalvetro.myjobcard.types.StoreQuery;
import com.sap.smp.client.odata.ODataEntity;
import java.util.ArrayList;

/**
 * An inspection point of a lot operation (QM store, InspectionPointSet): the equipment or functional location to
 * inspect ("" when none).
 */
public class InspectionPoint extends BaseEntity {
    public static final String ENTITY_SET = "InspectionPointSet";
    public static final String ENTITY_TYPE = "ODS_SAP_QM_SRV.InspectionPoint";

    private String InspLot;
    private String InspOper;
    private String InspPoint;
    private String PointDesc;
    private String Equipment;
    private String FunctLoc;

    public InspectionPoint() {
        super();
        setEntitySetName(ENTITY_SET);
        setEntityType(ENTITY_TYPE);
    }

    public InspectionPoint(ODataEntity entity, AppSettings.FetchLevel fetchLevel) {
        this();
        create(entity, fetchLevel);
    }

    /** The points of an operation of a lot. */
    public static ArrayList<InspectionPoint> getInspectionPoints(String inspLot, String inspOper) {
        String filter = "InspLot eq " + StoreQuery.q(inspLot) + " and InspOper eq " + StoreQuery.q(inspOper);
        return StoreQuery.items(StoreQuery.list(ENTITY_SET, StoreQuery.query(filter, "InspPoint"), e -> new InspectionPoint(e, AppSettings.FetchLevel.List)));
    }

    public String getEquipment() {
        return Equipment == null ? "" : Equipment;
    }

    public String getFunctLoc() {
        return FunctLoc == null ? "" : FunctLoc;
    }

    public String getInspLot() {
        return InspLot;
    }

    public void setInspLot(String inspLot) {
        this.InspLot = inspLot;
    }

    public String getInspOper() {
        return InspOper;
    }

    public void setInspOper(String inspOper) {
        this.InspOper = inspOper;
    }

    public String getInspPoint() {
        return InspPoint;
    }

    public void setInspPoint(String inspPoint) {
        this.InspPoint = inspPoint;
    }

    public String getPointDesc() {
        return PointDesc;
    }

    public void setPointDesc(String pointDesc) {
        this.PointDesc = pointDesc;
    }

    public void setEquipment(String equipment) {
        this.Equipment = equipment;
    }

    public void setFunctLoc(String functLoc) {
        this.FunctLoc = functLoc;
    }

}
