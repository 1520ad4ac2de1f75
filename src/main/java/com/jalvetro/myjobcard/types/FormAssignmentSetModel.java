/*
 * Models a FormAssignmentSet row that ties a form id and version to an order type, with its
 * control key, mandatory flag, theme and description. Rows come from the store through the
 * ODataEntity constructor, which marks them Update. They can also be built empty or from a v4
 * EntityValue, and neither of those sets the mode. getFromById and getForms query ENTITY_SET
 * through StoreQuery and map each result back with the ODataEntity constructor.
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
 * A form assigned to an order type (FormAssignmentSet of the forms store).
 */
public class FormAssignmentSetModel extends BaseEntity implements Serializable {
    public static final String ENTITY_SET = "FormAssignmentSet";
    public static final String ENTITY_TYPE = "ODS_SAP_FORMENGINE_SRV.FormAssignment";

    private String FormID;
    private String Version;
    private String OrderType;
    private String ControlKey;
    private String Mandatory;
    private String Theme;
    private String Description;

    public FormAssignmentSetModel() {
        super();
        setEntitySetName(ENTITY_SET);
        setEntityType(ENTITY_TYPE);
    }

    /**
     * Sets the set name and type before create runs, then marks the row Update because it was read
     * from the store.
     */
    public FormAssignmentSetModel(ODataEntity entity, AppSettings.FetchLevel fetchLevel) {
        setEntitySetName(ENTITY_SET);
        setEntityType(ENTITY_TYPE);
        create(entity, fetchLevel);
        setMode(AppSettings.EntityMode.Update);
    }

    public FormAssignmentSetModel(EntityValue entity) {
        setEntitySetName(ENTITY_SET);
        setEntityType(ENTITY_TYPE);
        create(entity);
    }


    /** The form assigned under the id and version (a workflow's "formId#version"), or null. */
    public static FormAssignmentSetModel getFromById(String formId, String version) {
        // The version clause is added only when a version is given, so a null or empty version
        // matches every version of the form. Both values are passed through StoreQuery.q before
        // they go into the filter.
        String filter = "FormID eq " + StoreQuery.q(formId) + (version == null || version.isEmpty() ? "" : " and Version eq " + StoreQuery.q(version));
        // No sort is passed, so when several versions match and none was given, the row returned
        // by first depends on the store's order. Rows are built at the Single fetch level.
        return StoreQuery.first(StoreQuery.list(ENTITY_SET, StoreQuery.query(filter, null), e -> new FormAssignmentSetModel(e, AppSettings.FetchLevel.Single)));
    }

    /** The forms assigned to an order type. */
    public static ArrayList<FormAssignmentSetModel> getForms(String orderType) {
        // Sorted by FormID and built at the List fetch level, and StoreQuery.items unpacks the
        // response into the returned list.
        return StoreQuery.items(StoreQuery.list(ENTITY_SET, StoreQuery.query("OrderType eq " + StoreQuery.q(orderType), "FormID"),
                e -> new FormAssignmentSetModel(e, AppSettings.FetchLevel.List)));
    }

    /**
     * Compared ignoring case, so "grid" and "Grid" count too; a null theme is not a grid.
     */
    public boolean isGridTheme() {
        return Theme != null && Theme.equalsIgnoreCase("GRID");
    }

    /**
     * Mandatory is kept as text and interpreted through StoreQuery.flag rather than stored as a
     * boolean.
     */
    public boolean isMandatory() {
        return StoreQuery.flag(Mandatory);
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

    public String getOrderType() {
        return OrderType;
    }

    public void setOrderType(String orderType) {
        this.OrderType = orderType;
    }

    public String getControlKey() {
        return ControlKey;
    }

    public void setControlKey(String controlKey) {
        this.ControlKey = controlKey;
    }

    public String getMandatory() {
        return Mandatory;
    }

    public void setMandatory(String mandatory) {
        this.Mandatory = mandatory;
    }

    public String getTheme() {
        return Theme;
    }

    public void setTheme(String theme) {
        this.Theme = theme;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        this.Description = description;
    }

}
