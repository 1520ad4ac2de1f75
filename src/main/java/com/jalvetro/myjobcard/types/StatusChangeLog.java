/*
 * Records when an object (an order, and an operation within it) received a status, in
 * StatusChangeLogSet. getObjectStatusTimeLog finds the newest entry for an object and operation
 * that is not yet marked as considered. The caller can then mark that entry considered with
 * setIsConsidered and save it. SaveToStore posts new entries to the set and updates others through
 * a four-part key path that includes the change time.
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
import com.jalvetro.myjobcard.types.appsettings.StatusCategory;

/**
 * When an object got a status (StatusChangeLogSet), to work out the time between two statuses.
 */
public class StatusChangeLog extends BaseEntity implements Serializable {
    public static final String ENTITY_SET = "StatusChangeLogSet";
    public static final String ENTITY_TYPE = "ODS_SAP_WM_DLITE_SRV.StatusChangeLog";

    private String ObjectNum;
    private String OperationNum;
    private String StatusCode;
    private String StatusCategory;
    private GregorianCalendar StatusChangedTime;
    /**
     * The boxed form can be null; the boolean overload of setIsConsidered autoboxes into it.
     */
    private Boolean IsConsidered;

    public StatusChangeLog() {
        super();
        setEntitySetName(ENTITY_SET);
        setEntityType(ENTITY_TYPE);
    }

    public StatusChangeLog(ODataEntity entity, AppSettings.FetchLevel fetchLevel) {
        setEntitySetName(ENTITY_SET);
        setEntityType(ENTITY_TYPE);
        create(entity, fetchLevel);
        setMode(AppSettings.EntityMode.Update);
    }

    public StatusChangeLog(EntityValue entity) {
        setEntitySetName(ENTITY_SET);
        setEntityType(ENTITY_TYPE);
        create(entity);
    }


    /** The latest log entry of the object not yet considered for a time entry, or null. */
    public static StatusChangeLog getObjectStatusTimeLog(String objectNum, String operationNum, StatusCategory status) {
        // A null operation number is matched as "", so order-level entries are found this way.
        // Only entries whose IsConsidered is false are taken.
        String filter = "ObjectNum eq " + StoreQuery.q(objectNum) + " and OperationNum eq " + StoreQuery.q(operationNum == null ? "" : operationNum)
                + " and IsConsidered eq false";
        // Sorted newest first, so index 0 is the latest unconsidered change, and null is returned
        // when there is none.
        ArrayList<StatusChangeLog> logs = StoreQuery.items(StoreQuery.list(ENTITY_SET, StoreQuery.query(filter, "StatusChangedTime desc"), e -> new StatusChangeLog(e, AppSettings.FetchLevel.List)));
        return logs.isEmpty() ? null : logs.get(0);
    }

    public void setIsConsidered(boolean considered) {
        IsConsidered = considered;
    }
    public String getLocalEntityResourcePath() {
        // StatusChangedTime must be set, or getTime() throws. It is formatted to whole seconds in
        // the default time zone, and the US locale keeps the digits ASCII.
        return ENTITY_SET + "(" + "ObjectNum=" + StoreQuery.q(ObjectNum) + "," + "OperationNum=" + StoreQuery.q(OperationNum) + "," + "StatusCode=" + StoreQuery.q(StatusCode) + "," + "StatusChangedTime=" + "datetime'" + new java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", java.util.Locale.US).format(StatusChangedTime.getTime()) + "'" + ")";
    }

    @Override
    public ResponseObject SaveToStore(boolean isLastRequest) {
        // Create mode posts to the set; other modes address the entry by the composite key path.
        setEntityResourcePath(getMode() == AppSettings.EntityMode.Create ? ENTITY_SET : getLocalEntityResourcePath());
        return super.SaveToStore(isLastRequest);
    }

    public String getObjectNum() {
        return ObjectNum;
    }

    public void setObjectNum(String objectNum) {
        this.ObjectNum = objectNum;
    }

    public String getOperationNum() {
        return OperationNum;
    }

    public void setOperationNum(String operationNum) {
        this.OperationNum = operationNum;
    }

    public String getStatusCode() {
        return StatusCode;
    }

    public void setStatusCode(String statusCode) {
        this.StatusCode = statusCode;
    }

    public String getStatusCategory() {
        return StatusCategory;
    }

    public void setStatusCategory(String statusCategory) {
        this.StatusCategory = statusCategory;
    }

    public GregorianCalendar getStatusChangedTime() {
        return StatusChangedTime;
    }

    public void setStatusChangedTime(GregorianCalendar statusChangedTime) {
        this.StatusChangedTime = statusChangedTime;
    }

    public Boolean getIsConsidered() {
        return IsConsidered;
    }

    public void setIsConsidered(Boolean isConsidered) {
        this.IsConsidered = isConsidered;
    }

}
