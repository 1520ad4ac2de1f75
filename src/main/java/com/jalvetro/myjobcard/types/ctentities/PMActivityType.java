/*
 * Maps PMActivityTypeSet rows, each an activity type with a description under an order type, and
 * reads them as a pick list. Constructors set the entity set and type names and then fill the
 * fields through create, and the ODataEntity form also sets Update mode. getPMActivityTypes
 * returns the response of StoreQuery.spinner directly, so no entities are built.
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
 * A maintenance activity type of an order type (PMActivityTypeSet).
 */
public class PMActivityType extends BaseEntity implements Serializable {
    public static final String ENTITY_SET = "PMActivityTypeSet";
    public static final String ENTITY_TYPE = "ODS_SAP_MD_LV_SRV.PMActivityType";

    private String OrderType;
    private String ActivityType;
    private String Description;

    public PMActivityType() {
        super();
        setEntitySetName(ENTITY_SET);
        setEntityType(ENTITY_TYPE);
    }

    public PMActivityType(ODataEntity entity, AppSettings.FetchLevel fetchLevel) {
        setEntitySetName(ENTITY_SET);
        setEntityType(ENTITY_TYPE);
        create(entity, fetchLevel);
        setMode(AppSettings.EntityMode.Update);
    }

    public PMActivityType(EntityValue entity) {
        setEntitySetName(ENTITY_SET);
        setEntityType(ENTITY_TYPE);
        create(entity);
    }


    /**
     * Filters on the order type, with ActivityType as the second query argument. ActivityType
     * becomes each item's id and Description its text, so an item might read id 'A1' with text
     * 'Inspection'. The response, including any error, is returned as is, and the caller unpacks
     * the items from it.
     */
    public static ResponseObject getPMActivityTypes(String orderType) {
        return StoreQuery.spinner(ENTITY_SET, StoreQuery.query("OrderType eq " + StoreQuery.q(orderType), "ActivityType"), "ActivityType", "Description");
    }

    public String getOrderType() {
        return OrderType;
    }

    public void setOrderType(String orderType) {
        this.OrderType = orderType;
    }

    public String getActivityType() {
        return ActivityType;
    }

    public void setActivityType(String activityType) {
        this.ActivityType = activityType;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        this.Description = description;
    }

}
