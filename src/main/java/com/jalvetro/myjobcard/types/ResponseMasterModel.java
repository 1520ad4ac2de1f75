/*
 * Reads and saves filled forms in the forms store's ResponseCaptureSet. The two static readers
 * each start a filter, either on a given order and operation or on an empty WoNum for general
 * forms, and pass it to read(). read() adds optional form, version, draft and instance clauses and
 * sorts newest first. SaveToStore fills a missing InstanceID and a null WoNum before choosing the
 * create or key path.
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
 * A filled form (ResponseCaptureSet of the forms store); ResponseData holds the form XML as hex text.
 */
public class ResponseMasterModel extends BaseEntity implements Serializable {
    public static final String ENTITY_SET = "ResponseCaptureSet";
    public static final String ENTITY_TYPE = "ODS_SAP_FORMENGINE_SRV.ResponseCapture";

    private String InstanceID;
    private String FormID;
    private String Version;
    private String WoNum;
    private String OperationNum;
    private String ResponseData;
    private String CreatedBy;
    private GregorianCalendar CreatedOn;
    private GregorianCalendar ModifiedOn;
    /**
     * "X" marks a draft, which is what the draftsOnly filter in read() matches.
     */
    private String IsDraft;

    public ResponseMasterModel() {
        super();
        setEntitySetName(ENTITY_SET);
        setEntityType(ENTITY_TYPE);
    }

    public ResponseMasterModel(ODataEntity entity, AppSettings.FetchLevel fetchLevel) {
        setEntitySetName(ENTITY_SET);
        setEntityType(ENTITY_TYPE);
        create(entity, fetchLevel);
        setMode(AppSettings.EntityMode.Update);
    }

    public ResponseMasterModel(EntityValue entity) {
        setEntitySetName(ENTITY_SET);
        setEntityType(ENTITY_TYPE);
        create(entity);
    }


    /** Responses of a form (any form when null) for an order and operation; one response when instanceId is given. */
    public static ArrayList<ResponseMasterModel> getResponseCaptureData(String formId, String version, String woNum, String operationNum, boolean draftsOnly, String instanceId) {
        // The order clause is always present; the operation clause is added only when an operation
        // number is given.
        String filter = "WoNum eq " + StoreQuery.q(woNum);
        if (operationNum != null && !operationNum.isEmpty()) filter += " and OperationNum eq " + StoreQuery.q(operationNum);
        return read(filter, formId, version, draftsOnly, instanceId);
    }

    /** Responses of general forms (not tied to an order). */
    public static ArrayList<ResponseMasterModel> getGeneralResponseCaptureData(String formId, String version, boolean draftsOnly, String instanceId) {
        // Matching an empty WoNum finds general forms, which SaveToStore stores with WoNum "" when
        // it was null.
        return read("WoNum eq ''", formId, version, draftsOnly, instanceId);
    }

    /**
     * Each clause is appended with " and ", so the filter passed in must already hold a clause;
     * both callers give one. For example formId "F1", an empty version and draftsOnly true add the
     * FormID clause with the quoted "F1" and then " and IsDraft eq 'X'".
     */
    private static ArrayList<ResponseMasterModel> read(String filter, String formId, String version, boolean draftsOnly, String instanceId) {
        if (formId != null && !formId.isEmpty()) filter += " and FormID eq " + StoreQuery.q(formId);
        if (version != null && !version.isEmpty()) filter += " and Version eq " + StoreQuery.q(version);
        if (draftsOnly) filter += " and IsDraft eq 'X'";
        if (instanceId != null && !instanceId.isEmpty()) filter += " and InstanceID eq " + StoreQuery.q(instanceId);
        return StoreQuery.items(StoreQuery.list(ENTITY_SET, StoreQuery.query(filter, "CreatedOn desc"), e -> new ResponseMasterModel(e, AppSettings.FetchLevel.List)));
    }

    @Override
    public ResponseObject SaveToStore(boolean isLastRequest) {
        // A new response gets LOCAL_ID followed by the current time in milliseconds. The id is
        // needed because the update path is keyed on InstanceID.
        if (InstanceID == null || InstanceID.isEmpty()) InstanceID = ConfigManager.LOCAL_ID + System.currentTimeMillis();
        // A null order number is stored as "", which keeps general forms findable by
        // getGeneralResponseCaptureData.
        if (WoNum == null) WoNum = "";
        setEntityResourcePath(getMode() == AppSettings.EntityMode.Create ? ENTITY_SET : getLocalEntityResourcePath());
        return super.SaveToStore(isLastRequest);
    }
    public String getLocalEntityResourcePath() {
        // The key is InstanceID alone, as filled in by SaveToStore if it was missing.
        return ENTITY_SET + "(" + "InstanceID=" + StoreQuery.q(InstanceID) + ")";
    }

    public String getInstanceID() {
        return InstanceID;
    }

    public void setInstanceID(String instanceID) {
        this.InstanceID = instanceID;
    }

    public String getFormID() {
        return FormID;
    }

    public void setFormID(String formID) {
        this.FormID = formID;
    }

    public String getVersion() {
        return Version;
    }

    public void setVersion(String version) {
        this.Version = version;
    }

    public String getWoNum() {
        return WoNum;
    }

    public void setWoNum(String woNum) {
        this.WoNum = woNum;
    }

    public String getOperationNum() {
        return OperationNum;
    }

    public void setOperationNum(String operationNum) {
        this.OperationNum = operationNum;
    }

    public String getResponseData() {
        return ResponseData;
    }

    public void setResponseData(String responseData) {
        this.ResponseData = responseData;
    }

    public String getCreatedBy() {
        return CreatedBy;
    }

    public void setCreatedBy(String createdBy) {
        this.CreatedBy = createdBy;
    }

    public GregorianCalendar getCreatedOn() {
        return CreatedOn;
    }

    public void setCreatedOn(GregorianCalendar createdOn) {
        this.CreatedOn = createdOn;
    }

    public GregorianCalendar getModifiedOn() {
        return ModifiedOn;
    }

    public void setModifiedOn(GregorianCalendar modifiedOn) {
        this.ModifiedOn = modifiedOn;
    }

    public String getIsDraft() {
        return IsDraft;
    }

    public void setIsDraft(String isDraft) {
        this.IsDraft = isDraft;
    }

}
