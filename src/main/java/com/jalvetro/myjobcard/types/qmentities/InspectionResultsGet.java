package com.jalvetro.myjobcard.types.qmentities;

import com.jalvetro.myjobcard.AppSettings;
import com.jalvetro.myjobcard.types.BaseEntity;
import com.jalvetro.myjobcard.types.ResponseObject;
import com.jalvetro.myjobcard.types.StoreQuery;
import com.sap.smp.client.odata.ODataEntity;
import java.util.ArrayList;

/**
 * A recorded inspection result (QM store, InspectionResultsGetSet): the value or code of a characteristic at an
 * inspection point (InspSample), created or updated by the technician.
 */
public class InspectionResultsGet extends BaseEntity {
    public static final String ENTITY_SET = "InspectionResultsGetSet";
    public static final String ENTITY_TYPE = "ODS_SAP_QM_SRV.InspectionResultsGet";

    private String InspLot;
    private String InspOper;
    private String InspSample;
    private String InspChar;
    private String ResNo;
    private String ResValue;
    private String Code1;
    private String CodeGrp1;
    private String Description;
    private String Remark;
    private String TempID;
    private String ErrorEntity;

    public InspectionResultsGet() {
        super();
        setEntitySetName(ENTITY_SET);
        setEntityType(ENTITY_TYPE);
    }

    public InspectionResultsGet(ODataEntity entity, AppSettings.FetchLevel fetchLevel) {
        this();
        create(entity, fetchLevel);
    }

    /** The results recorded at a point of a lot operation. */
    public static ArrayList<InspectionResultsGet> getInspectionResults(String inspLot, String inspOper, String inspPoint) {
        String filter = "InspLot eq " + StoreQuery.q(inspLot) + " and InspOper eq " + StoreQuery.q(inspOper) + " and InspSample eq " + StoreQuery.q(inspPoint);
        return StoreQuery.items(StoreQuery.list(ENTITY_SET, StoreQuery.query(filter, "InspChar"), e -> new InspectionResultsGet(e, AppSettings.FetchLevel.List)));
    }

    public String getLocalEntityResourcePath() {
        return ENTITY_SET + "(InspLot=" + StoreQuery.q(InspLot) + ",InspOper=" + StoreQuery.q(InspOper) + ",InspSample=" + StoreQuery.q(InspSample)
                + ",InspChar=" + StoreQuery.q(InspChar) + ",ResNo=" + StoreQuery.q(ResNo) + ")";
    }

    public ResponseObject SaveToStore(boolean flush) {
        setEntityResourcePath(getMode() == AppSettings.EntityMode.Create ? ENTITY_SET : getLocalEntityResourcePath());
        return super.SaveToStore(flush);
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

    public String getInspSample() {
        return InspSample;
    }

    public void setInspSample(String inspSample) {
        this.InspSample = inspSample;
    }

    public String getInspChar() {
        return InspChar;
    }

    public void setInspChar(String inspChar) {
        this.InspChar = inspChar;
    }

    public String getResNo() {
        return ResNo;
    }

    public void setResNo(String resNo) {
        this.ResNo = resNo;
    }

    public String getResValue() {
        return ResValue;
    }

    public void setResValue(String resValue) {
        this.ResValue = resValue;
    }

    public String getCode1() {
        return Code1;
    }

    public void setCode1(String code1) {
        this.Code1 = code1;
    }

    public String getCodeGrp1() {
        return CodeGrp1;
    }

    public void setCodeGrp1(String codeGrp1) {
        this.CodeGrp1 = codeGrp1;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        this.Description = description;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        this.Remark = remark;
    }

    public String getTempID() {
        return TempID;
    }

    public void setTempID(String tempID) {
        this.TempID = tempID;
    }

    public String getErrorEntity() {
        return ErrorEntity;
    }

    public void setErrorEntity(String errorEntity) {
        this.ErrorEntity = errorEntity;
    }

}
