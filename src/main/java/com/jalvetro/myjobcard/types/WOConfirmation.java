/*
 * Maps a time-confirmation row for a work-order operation and supplies the resource path the base
 * save uses. New confirmations are built with the order, operation, person and execution dates and
 * get a local temporary key. Loaded ones come back in Update mode. SaveToStore posts creates to
 * the set and addresses every other mode by the three-part key of order, operation and TempID.
 * That key must therefore be filled before an update or delete is saved.
 */
package com.jalvetro.myjobcard.types;

import com.jalvetro.myjobcard.AppSettings;
import com.jalvetro.myjobcard.types.BaseEntity;
import com.jalvetro.myjobcard.types.ResponseObject;
import com.jalvetro.myjobcard.types.StoreQuery;
import com.jalvetro.myjobcard.util.ConfigManager;
import com.jalvetro.myjobcard.util.DliteLogger;
import com.sap.client.odata.v4.EntityValue;
import com.sap.smp.client.odata.ODataEntity;

import java.io.Serializable;
import java.math.BigDecimal;
import java.sql.Time;
import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.List;

/**
 * A time confirmation of an operation (WOConfirmationSet).
 */
public class WOConfirmation extends BaseEntity implements Serializable {
    public static final String ENTITY_SET = "WOConfirmationSet";
    public static final String ENTITY_TYPE = "ODS_SAP_WM_DLITE_SRV.WOConfirmation";

    private String WorkOrderNum;
    private String OperationNum;
    private String SubOperation;
    private String PersNo;
    private String ActType;
    private BigDecimal ActualDur;
    private String DurationUnit;
    private GregorianCalendar ExecStartDate;
    private Time ExecStartTime;
    private GregorianCalendar ExecFinDate;
    private Time ExecFinTime;
    private String FinalConf;
    private String ConfText;
    private String TempID;

    public WOConfirmation() {
        super();
        setEntitySetName(ENTITY_SET);
        setEntityType(ENTITY_TYPE);
    }

    /**
     * Update mode after loading, so a save addresses the existing row through
     * getLocalEntityResourcePath.
     */
    public WOConfirmation(ODataEntity entity, AppSettings.FetchLevel fetchLevel) {
        setEntitySetName(ENTITY_SET);
        setEntityType(ENTITY_TYPE);
        create(entity, fetchLevel);
        setMode(AppSettings.EntityMode.Update);
    }

    /**
     * Unlike the ODataEntity constructor, this one sets no mode.
     */
    public WOConfirmation(EntityValue entity) {
        setEntitySetName(ENTITY_SET);
        setEntityType(ENTITY_TYPE);
        create(entity);
    }


    /**
     * Fills only the key fields and execution dates. Duration, activity type, times, texts and the
     * mode stay unset for the caller to fill.
     */
    public WOConfirmation(String workOrderNum, String operationNum, String persNo, GregorianCalendar execStartDate, GregorianCalendar execFinDate) {
        this();
        this.WorkOrderNum = workOrderNum;
        this.OperationNum = operationNum;
        this.PersNo = persNo;
        this.ExecStartDate = execStartDate;
        this.ExecFinDate = execFinDate;
        // The temporary key is ConfigManager.LOCAL_ID followed by the current time in
        // milliseconds; it forms the third part of the key in getLocalEntityResourcePath.
        this.TempID = ConfigManager.LOCAL_ID + System.currentTimeMillis();
    }

    /**
     * Shorthand that loads all fields and, through the two-argument constructor, sets Update mode.
     */
    public WOConfirmation(ODataEntity entity) {
        this(entity, AppSettings.FetchLevel.All);
    }
    public String getLocalEntityResourcePath() {
        // Builds WOConfirmationSet(WorkOrderNum=..,OperationNum=..,TempID=..), with each value
        // quoted by StoreQuery.q.
        return ENTITY_SET + "(" + "WorkOrderNum=" + StoreQuery.q(WorkOrderNum) + "," + "OperationNum=" + StoreQuery.q(OperationNum) + "," + "TempID=" + StoreQuery.q(TempID) + ")";
    }

    @Override
    public ResponseObject SaveToStore(boolean isLastRequest) {
        // Create targets the set; update and delete target the keyed row.
        setEntityResourcePath(getMode() == AppSettings.EntityMode.Create ? ENTITY_SET : getLocalEntityResourcePath());
        return super.SaveToStore(isLastRequest);
    }

    public String getWorkOrderNum() {
        return WorkOrderNum;
    }

    public void setWorkOrderNum(String workOrderNum) {
        this.WorkOrderNum = workOrderNum;
    }

    public String getOperationNum() {
        return OperationNum;
    }

    public void setOperationNum(String operationNum) {
        this.OperationNum = operationNum;
    }

    public String getSubOperation() {
        return SubOperation;
    }

    public void setSubOperation(String subOperation) {
        this.SubOperation = subOperation;
    }

    public String getPersNo() {
        return PersNo;
    }

    public void setPersNo(String persNo) {
        this.PersNo = persNo;
    }

    public String getActType() {
        return ActType;
    }

    public void setActType(String actType) {
        this.ActType = actType;
    }

    public BigDecimal getActualDur() {
        return ActualDur;
    }

    public void setActualDur(BigDecimal actualDur) {
        this.ActualDur = actualDur;
    }

    public String getDurationUnit() {
        return DurationUnit;
    }

    public void setDurationUnit(String durationUnit) {
        this.DurationUnit = durationUnit;
    }

    public GregorianCalendar getExecStartDate() {
        return ExecStartDate;
    }

    public void setExecStartDate(GregorianCalendar execStartDate) {
        this.ExecStartDate = execStartDate;
    }

    public Time getExecStartTime() {
        return ExecStartTime;
    }

    public void setExecStartTime(Time execStartTime) {
        this.ExecStartTime = execStartTime;
    }

    public GregorianCalendar getExecFinDate() {
        return ExecFinDate;
    }

    public void setExecFinDate(GregorianCalendar execFinDate) {
        this.ExecFinDate = execFinDate;
    }

    public Time getExecFinTime() {
        return ExecFinTime;
    }

    public void setExecFinTime(Time execFinTime) {
        this.ExecFinTime = execFinTime;
    }

    public String getFinalConf() {
        return FinalConf;
    }

    public void setFinalConf(String finalConf) {
        this.FinalConf = finalConf;
    }

    public String getConfText() {
        return ConfText;
    }

    public void setConfText(String confText) {
        this.ConfText = confText;
    }

    public String getTempID() {
        return TempID;
    }

    public void setTempID(String tempID) {
        this.TempID = tempID;
    }

}
