package com.jalvetro.myjobcard.types.qmentities;

import com.jalvetro.myjobcard.AppSettings;
import com.jalvetro.myjobcard.types.BaseEntity;
import com.jalvetro.myjobcard.types.ResponseObject;
import com.jalvetro.myjobcard.types.StoreQuery;
import com.sap.smp.client.odata.ODataEntity;
import java.math.BigDecimal;
import java.sql.Time;
import java.util.ArrayList;
import java.util.GregorianCalendar;

/**
 * An inspection lot of a work order (QM store, InspectionLotSet) with its sample quantities and dates.
 */
public class InspectionLot extends BaseEntity {
    public static final String ENTITY_SET = "InspectionLotSet";
    public static final String ENTITY_TYPE = "ODS_SAP_QM_SRV.InspectionLot";

    private String InspLot;
    private String WorkOrderNum;
    private String SysStatus;
    private String CodeValuation;
    private String EnteredBy;
    private GregorianCalendar CreatedOnDate;
    private Time CreatedAtTime;
    private GregorianCalendar InspectionStartsOnDate;
    private Time InspectionStartsAtTime;
    private GregorianCalendar InspectionEndsOnDate;
    private Time InspectionEndsAtTime;
    private BigDecimal SampleSize;
    private BigDecimal SampleQtyActuallyInspected;
    private BigDecimal SampleQtyDefective;
    private BigDecimal SampleQtyDestroyed;

    public InspectionLot() {
        super();
        setEntitySetName(ENTITY_SET);
        setEntityType(ENTITY_TYPE);
    }

    public InspectionLot(ODataEntity entity, AppSettings.FetchLevel fetchLevel) {
        this();
        create(entity, fetchLevel);
    }

    /** The inspection lots of a work order. */
    public static ArrayList<InspectionLot> getInspectionLot(String workOrderNum) {
        return StoreQuery.items(StoreQuery.list(ENTITY_SET, StoreQuery.query("WorkOrderNum eq " + StoreQuery.q(workOrderNum), "InspLot"),
                e -> new InspectionLot(e, AppSettings.FetchLevel.List)));
    }

    public String getInspLot() {
        return InspLot;
    }

    public void setInspLot(String inspLot) {
        this.InspLot = inspLot;
    }

    public String getWorkOrderNum() {
        return WorkOrderNum;
    }

    public void setWorkOrderNum(String workOrderNum) {
        this.WorkOrderNum = workOrderNum;
    }

    public String getSysStatus() {
        return SysStatus;
    }

    public void setSysStatus(String sysStatus) {
        this.SysStatus = sysStatus;
    }

    public String getCodeValuation() {
        return CodeValuation;
    }

    public void setCodeValuation(String codeValuation) {
        this.CodeValuation = codeValuation;
    }

    public String getEnteredBy() {
        return EnteredBy;
    }

    public void setEnteredBy(String enteredBy) {
        this.EnteredBy = enteredBy;
    }

    public GregorianCalendar getCreatedOnDate() {
        return CreatedOnDate;
    }

    public void setCreatedOnDate(GregorianCalendar createdOnDate) {
        this.CreatedOnDate = createdOnDate;
    }

    public Time getCreatedAtTime() {
        return CreatedAtTime;
    }

    public void setCreatedAtTime(Time createdAtTime) {
        this.CreatedAtTime = createdAtTime;
    }

    public GregorianCalendar getInspectionStartsOnDate() {
        return InspectionStartsOnDate;
    }

    public void setInspectionStartsOnDate(GregorianCalendar inspectionStartsOnDate) {
        this.InspectionStartsOnDate = inspectionStartsOnDate;
    }

    public Time getInspectionStartsAtTime() {
        return InspectionStartsAtTime;
    }

    public void setInspectionStartsAtTime(Time inspectionStartsAtTime) {
        this.InspectionStartsAtTime = inspectionStartsAtTime;
    }

    public GregorianCalendar getInspectionEndsOnDate() {
        return InspectionEndsOnDate;
    }

    public void setInspectionEndsOnDate(GregorianCalendar inspectionEndsOnDate) {
        this.InspectionEndsOnDate = inspectionEndsOnDate;
    }

    public Time getInspectionEndsAtTime() {
        return InspectionEndsAtTime;
    }

    public void setInspectionEndsAtTime(Time inspectionEndsAtTime) {
        this.InspectionEndsAtTime = inspectionEndsAtTime;
    }

    public BigDecimal getSampleSize() {
        return SampleSize;
    }

    public void setSampleSize(BigDecimal sampleSize) {
        this.SampleSize = sampleSize;
    }

    public BigDecimal getSampleQtyActuallyInspected() {
        return SampleQtyActuallyInspected;
    }

    public void setSampleQtyActuallyInspected(BigDecimal sampleQtyActuallyInspected) {
        this.SampleQtyActuallyInspected = sampleQtyActuallyInspected;
    }

    public BigDecimal getSampleQtyDefective() {
        return SampleQtyDefective;
    }

    public void setSampleQtyDefective(BigDecimal sampleQtyDefective) {
        this.SampleQtyDefective = sampleQtyDefective;
    }

    public BigDecimal getSampleQtyDestroyed() {
        return SampleQtyDestroyed;
    }

    public void setSampleQtyDestroyed(BigDecimal sampleQtyDestroyed) {
        this.SampleQtyDestroyed = sampleQtyDestroyed;
    }

}
