/*
 * Maps OrderTypeFeatureSet rows, each pairing an order type with a feature code, and collects the
 * codes for one order type. Constructors set the set and type names before create fills the
 * fields, and the ODataEntity form also sets Update mode. getOrderTypeFeatures reads the rows of
 * the order type and keeps only their Feature values.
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
 * A feature (tab, page) enabled for an order type (OrderTypeFeatureSet).
 */
public class OrderTypeFeature extends BaseEntity implements Serializable {
    public static final String ENTITY_SET = "OrderTypeFeatureSet";
    public static final String ENTITY_TYPE = "ODS_SAP_MD_LV_SRV.OrderTypeFeature";

    private String OrderType;
    private String Feature;

    public OrderTypeFeature() {
        super();
        setEntitySetName(ENTITY_SET);
        setEntityType(ENTITY_TYPE);
    }

    public OrderTypeFeature(ODataEntity entity, AppSettings.FetchLevel fetchLevel) {
        setEntitySetName(ENTITY_SET);
        setEntityType(ENTITY_TYPE);
        create(entity, fetchLevel);
        setMode(AppSettings.EntityMode.Update);
    }

    public OrderTypeFeature(EntityValue entity) {
        setEntitySetName(ENTITY_SET);
        setEntityType(ENTITY_TYPE);
        create(entity);
    }


    /** The feature codes of the order type (AppSettings.Features values). */
    public static ArrayList<String> getOrderTypeFeatures(String orderType) {
        // The list starts empty, so an order type with no rows yields an empty list rather than
        // null.
        ArrayList<String> features = new ArrayList<>();
        // Filters on the order type only, with null as the second query argument; each row is
        // built at List level.
        for (OrderTypeFeature f : StoreQuery.<OrderTypeFeature>items(StoreQuery.list(ENTITY_SET, StoreQuery.query("OrderType eq " + StoreQuery.q(orderType), null),
                e -> new OrderTypeFeature(e, AppSettings.FetchLevel.List)))) {
            // Null or repeated features are added as they come, one entry per row, in the order
            // StoreQuery.items returns them.
            features.add(f.getFeature());
        }
        return features;
    }

    public String getOrderType() {
        return OrderType;
    }

    public void setOrderType(String orderType) {
        this.OrderType = orderType;
    }

    public String getFeature() {
        return Feature;
    }

    public void setFeature(String feature) {
        this.Feature = feature;
    }

}
