/*
 * Activity type master data, read from the store as items for a drop-down list. getActivityTypes
 * queries every row sorted by ActivityType and hands the ActivityType and Description fields to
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
 * An activity type for time entries (ActivityTypeSet).
 */
public class ActivityType extends BaseEntity implements Serializable {
    public static final String ENTITY_SET = "ActivityTypeSet";
    public static final String ENTITY_TYPE = "ODS_SAP_MD_LV_SRV.ActivityType";

    private String ActivityType;
    private String Description;

    public ActivityType() {
        super();
        setEntitySetName(ENTITY_SET);
        setEntityType(ENTITY_TYPE);
    }

    /**
     * Rows read from the store are marked Update.
     */
    public ActivityType(ODataEntity entity, AppSettings.FetchLevel fetchLevel) {
        setEntitySetName(ENTITY_SET);
        setEntityType(ENTITY_TYPE);
        create(entity, fetchLevel);
        setMode(AppSettings.EntityMode.Update);
    }

    /**
     * Sets no mode, unlike the ODataEntity constructor.
     */
    public ActivityType(EntityValue entity) {
        setEntitySetName(ENTITY_SET);
        setEntityType(ENTITY_TYPE);
        create(entity);
    }


    /**
     * A null filter reads every row, sorted by the ActivityType code.
     */
    public static ResponseObject getActivityTypes() {
        return StoreQuery.spinner(ENTITY_SET, StoreQuery.query(null, "ActivityType"), "ActivityType", "Description");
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
