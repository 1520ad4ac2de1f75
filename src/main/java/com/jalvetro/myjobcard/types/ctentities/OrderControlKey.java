/*
 * Maps OrderControlKeySet rows, which link an order type to a control key and an order
 * description, and reads them by order type. getOrderTypeDescription builds on
 * getOrderTypeControlKey: it takes StoreQuery.first of that response and returns the row's
 * description. Constructors set the set and type names before create fills the fields, and only
 * the ODataEntity form sets Update mode afterwards.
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
 * The operation control key and description of an order type (OrderControlKeySet).
 */
public class OrderControlKey extends BaseEntity implements Serializable {
    public static final String ENTITY_SET = "OrderControlKeySet";
    public static final String ENTITY_TYPE = "ODS_SAP_MD_LV_SRV.OrderControlKey";

    private String OrderType;
    private String ControlKey;
    private String OrderDescription;

    public OrderControlKey() {
        super();
        setEntitySetName(ENTITY_SET);
        setEntityType(ENTITY_TYPE);
    }

    public OrderControlKey(ODataEntity entity, AppSettings.FetchLevel fetchLevel) {
        setEntitySetName(ENTITY_SET);
        setEntityType(ENTITY_TYPE);
        create(entity, fetchLevel);
        setMode(AppSettings.EntityMode.Update);
    }

    public OrderControlKey(EntityValue entity) {
        setEntitySetName(ENTITY_SET);
        setEntityType(ENTITY_TYPE);
        create(entity);
    }


    /**
     * Reads the rows of the order type as List-level entities, with null as the second query
     * argument. The response is returned exactly as StoreQuery.list gives it, error or not.
     */
    public static ResponseObject getOrderTypeControlKey(String orderType) {
        return StoreQuery.list(ENTITY_SET, StoreQuery.query("OrderType eq " + StoreQuery.q(orderType), null), e -> new OrderControlKey(e, AppSettings.FetchLevel.List));
    }

    /**
     * If StoreQuery.first gives null, the result is the empty string, so callers get text rather
     * than null; a row with a null description still yields null. When the order type has several
     * rows, only the one StoreQuery.first picks is used.
     */
    public static String getOrderTypeDescription(String orderType) {
        OrderControlKey key = StoreQuery.first(getOrderTypeControlKey(orderType));
        return key == null ? "" : key.getOrderDescription();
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

    public String getOrderDescription() {
        return OrderDescription;
    }

    public void setOrderDescription(String orderDescription) {
        this.OrderDescription = orderDescription;
    }

}
