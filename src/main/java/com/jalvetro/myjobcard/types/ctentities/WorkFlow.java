/*
 * Looks up the WorkFlowSet entry that says what a status button does. getWorkFlowEntry filters by
 * status code, and also by status category when one is given. It builds rows at the Single fetch
 * level and returns the one StoreQuery.first yields, or null. The caller then reads ActionType and
 * ActionKey from that object to decide on a status change, a screen or a form.
 */
package com.jalvetro.myjobcard.types.ctentities;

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
 * What a status button does (WorkFlowSet): an Action (status change), a Screen (ActionKey names it) or a
 * Form (ActionKey "formId#version").
 */
public class WorkFlow extends BaseEntity implements Serializable {
    public static final String ENTITY_SET = "WorkFlowSet";
    public static final String ENTITY_TYPE = "ODS_SAP_MD_LV_SRV.WorkFlow";

    private String StatusCategory;
    private String StatusCode;
    private String ActionType;
    private String ActionKey;

    public WorkFlow() {
        super();
        setEntitySetName(ENTITY_SET);
        setEntityType(ENTITY_TYPE);
    }

    /**
     * Fills the fields from a store row, then sets Update mode once create has run. The
     * EntityValue constructor sets no mode.
     */
    public WorkFlow(ODataEntity entity, AppSettings.FetchLevel fetchLevel) {
        setEntitySetName(ENTITY_SET);
        setEntityType(ENTITY_TYPE);
        create(entity, fetchLevel);
        setMode(AppSettings.EntityMode.Update);
    }

    public WorkFlow(EntityValue entity) {
        setEntitySetName(ENTITY_SET);
        setEntityType(ENTITY_TYPE);
        create(entity);
    }


    /** The entry of the status for the category (a ConfigManager.Fetch_Object_Type name), or null. */
    public static WorkFlow getWorkFlowEntry(String statusCode, String statusCategory) {
        String filter = "StatusCode eq " + StoreQuery.q(statusCode);
        // Without a category, only the status code filters. A code defined under several
        // categories then matches them all, yet just one entry is returned.
        if (statusCategory != null && !statusCategory.isEmpty()) filter += " and StatusCategory eq " + StoreQuery.q(statusCategory);
        return StoreQuery.first(StoreQuery.list(ENTITY_SET, StoreQuery.query(filter, null), e -> new WorkFlow(e, AppSettings.FetchLevel.Single)));
    }

    public String getStatusCategory() {
        return StatusCategory;
    }

    public void setStatusCategory(String statusCategory) {
        this.StatusCategory = statusCategory;
    }

    public String getStatusCode() {
        return StatusCode;
    }

    public void setStatusCode(String statusCode) {
        this.StatusCode = statusCode;
    }

    public String getActionType() {
        return ActionType;
    }

    public void setActionType(String actionType) {
        this.ActionType = actionType;
    }

    public String getActionKey() {
        return ActionKey;
    }

    public void setActionKey(String actionKey) {
        this.ActionKey = actionKey;
    }

}
