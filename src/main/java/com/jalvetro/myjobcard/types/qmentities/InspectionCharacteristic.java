package com.jalvetro.myjobcard.types.qmentities;

import com.jalvetro.myjobcard.AppSettings;
import com.jalvetro.myjobcard.types.BaseEntity;
import com.jalvetro.myjobcard.types.ResponseObject;
import com.jalvetro.myjobcard.types.StoreQuery;
import com.sap.smp.client.odata.ODataEntity;
import java.util.ArrayList;

/**
 * A characteristic to inspect at a point (QM store, InspectionCharacteristicSet): quantitative (MIC, with target and
 * tolerances) or qualitative (a code of its selected set).
 */
public class InspectionCharacteristic extends BaseEntity {
    public static final String ENTITY_SET = "InspectionCharacteristicSet";
    public static final String ENTITY_TYPE = "ODS_SAP_QM_SRV.InspectionCharacteristic";

    private String InspLot;
    private String InspOper;
    private String InspPoint;
    private String InspChar;
    private String CharDescr;
    private String CharType;
    private String MeasUnit;
    private String TargetVal;
    private String LwTolLmt;
    private String UpTolLmt;
    private String SelectedSet;
    private String StatusDesc;

    public InspectionCharacteristic() {
        super();
        setEntitySetName(ENTITY_SET);
        setEntityType(ENTITY_TYPE);
    }

    public InspectionCharacteristic(ODataEntity entity, AppSettings.FetchLevel fetchLevel) {
        this();
        create(entity, fetchLevel);
    }

    /** The characteristics of a point of a lot operation. */
    public static ArrayList<InspectionCharacteristic> getInspectionCharacteristics(String inspLot, String inspOper, String inspPoint) {
        String filter = "InspLot eq " + StoreQuery.q(inspLot) + " and InspOper eq " + StoreQuery.q(inspOper) + " and InspPoint eq " + StoreQuery.q(inspPoint);
        return StoreQuery.items(StoreQuery.list(ENTITY_SET, StoreQuery.query(filter, "InspChar"), e -> new InspectionCharacteristic(e, AppSettings.FetchLevel.List)));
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

    public String getInspChar() {
        return InspChar;
    }

    public void setInspChar(String inspChar) {
        this.InspChar = inspChar;
    }

    public String getCharDescr() {
        return CharDescr;
    }

    public void setCharDescr(String charDescr) {
        this.CharDescr = charDescr;
    }

    public String getCharType() {
        return CharType;
    }

    public void setCharType(String charType) {
        this.CharType = charType;
    }

    public String getMeasUnit() {
        return MeasUnit;
    }

    public void setMeasUnit(String measUnit) {
        this.MeasUnit = measUnit;
    }

    public String getTargetVal() {
        return TargetVal;
    }

    public void setTargetVal(String targetVal) {
        this.TargetVal = targetVal;
    }

    public String getLwTolLmt() {
        return LwTolLmt;
    }

    public void setLwTolLmt(String lwTolLmt) {
        this.LwTolLmt = lwTolLmt;
    }

    public String getUpTolLmt() {
        return UpTolLmt;
    }

    public void setUpTolLmt(String upTolLmt) {
        this.UpTolLmt = upTolLmt;
    }

    public String getSelectedSet() {
        return SelectedSet;
    }

    public void setSelectedSet(String selectedSet) {
        this.SelectedSet = selectedSet;
    }

    public String getStatusDesc() {
        return StatusDesc;
    }

    public void setStatusDesc(String statusDesc) {
        this.StatusDesc = statusDesc;
    }

}
