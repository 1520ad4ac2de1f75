/*
 * Business area master data, read from the store as items for a drop-down list. getBusinessAreas
 * queries every row sorted by BusinessArea and hands the BusinessArea and Description fields to
 * StoreQuery.spinner, which builds the items from them.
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
 * A business area (BusinessAreaSet).
 */
public class BusinessArea extends BaseEntity implements Serializable {
    public static final String ENTITY_SET = "BusinessAreaSet";
    public static final String ENTITY_TYPE = "ODS_SAP_MD_LV_SRV.BusinessArea";

    private String BusinessArea;
    private String Description;

    public BusinessArea() {
        super();
        setEntitySetName(ENTITY_SET);
        setEntityType(ENTITY_TYPE);
    }

    /**
     * Rows read from the store are marked Update.
     */
    public BusinessArea(ODataEntity entity, AppSettings.FetchLevel fetchLevel) {
        setEntitySetName(ENTITY_SET);
        setEntityType(ENTITY_TYPE);
        create(entity, fetchLevel);
        setMode(AppSettings.EntityMode.Update);
    }

    /**
     * Sets no mode, unlike the ODataEntity constructor.
     */
    public BusinessArea(EntityValue entity) {
        setEntitySetName(ENTITY_SET);
        setEntityType(ENTITY_TYPE);
        create(entity);
    }


    /**
     * A null filter reads every row, sorted by the BusinessArea code.
     */
    public static ResponseObject getBusinessAreas() {
        return StoreQuery.spinner(ENTITY_SET, StoreQuery.query(null, "BusinessArea"), "BusinessArea", "Description");
    }

    public String getBusinessArea() {
        return BusinessArea;
    }

    public void setBusinessArea(String businessArea) {
        this.BusinessArea = businessArea;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        this.Description = description;
    }

}
