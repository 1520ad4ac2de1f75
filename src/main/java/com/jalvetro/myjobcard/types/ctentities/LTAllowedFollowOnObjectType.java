/*
 * Maps rows of LTAllowedFollowOnObjectTypeSet to objects that pair an order type with one object
 * type allowed to follow it, and reads those rows for a given order type. Every constructor sets
 * the entity set and type names, and then fills the fields through the inherited create. Only the
 * ODataEntity form also switches the object to Update mode.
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
 * An order type allowed for follow-up orders of an order type (LTAllowedFollowOnObjectTypeSet).
 */
public class LTAllowedFollowOnObjectType extends BaseEntity implements Serializable {
    public static final String ENTITY_SET = "LTAllowedFollowOnObjectTypeSet";
    public static final String ENTITY_TYPE = "ODS_SAP_MD_LV_SRV.LTAllowedFollowOnObjectType";

    private String OrderType;
    private String AllowedObjectType;

    /**
     * Used for a new record: only the set and type names are set, and both fields stay null.
     */
    public LTAllowedFollowOnObjectType() {
        super();
        setEntitySetName(ENTITY_SET);
        setEntityType(ENTITY_TYPE);
    }

    /**
     * The names are set before create runs, and Update mode is set after it.
     */
    public LTAllowedFollowOnObjectType(ODataEntity entity, AppSettings.FetchLevel fetchLevel) {
        setEntitySetName(ENTITY_SET);
        setEntityType(ENTITY_TYPE);
        create(entity, fetchLevel);
        setMode(AppSettings.EntityMode.Update);
    }

    public LTAllowedFollowOnObjectType(EntityValue entity) {
        setEntitySetName(ENTITY_SET);
        setEntityType(ENTITY_TYPE);
        create(entity);
    }


    /**
     * Filters on the order type, quoted by StoreQuery.q, with AllowedObjectType as the second
     * query argument. Each row is built at List fetch level, and StoreQuery.items unwraps the
     * response into the list that is returned.
     */
    public static ArrayList<LTAllowedFollowOnObjectType> getFollowupObjectTypes(String orderType) {
        return StoreQuery.items(StoreQuery.list(ENTITY_SET, StoreQuery.query("OrderType eq " + StoreQuery.q(orderType), "AllowedObjectType"),
                e -> new LTAllowedFollowOnObjectType(e, AppSettings.FetchLevel.List)));
    }

    public String getOrderType() {
        return OrderType;
    }

    public void setOrderType(String orderType) {
        this.OrderType = orderType;
    }

    public String getAllowedObjectType() {
        return AllowedObjectType;
    }

    public void setAllowedObjectType(String allowedObjectType) {
        this.AllowedObjectType = allowedObjectType;
    }

}
