/*
 * Holds one reason entry (type, code and description) and builds instances from either of the two
 * OData client entity forms. getReasons reads the reasons of one type: it filters on ReasonType,
 * orders by ReasonCode, and passes the ReasonCode and Description property names to
 * StoreQuery.spinner, which shapes the result.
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
 * A reason for holding, rejecting or transferring (HoldRejectReasonSet).
 */
public class HoldRejectReason extends BaseEntity implements Serializable {
    public static final String ENTITY_SET = "HoldRejectReasonSet";
    public static final String ENTITY_TYPE = "ODS_SAP_MD_LV_SRV.HoldRejectReason";

    private String ReasonType;
    private String ReasonCode;
    private String Description;

    public HoldRejectReason() {
        super();
        setEntitySetName(ENTITY_SET);
        setEntityType(ENTITY_TYPE);
    }

    /**
     * Does not chain to this(), so it repeats the set name and type before create. Afterwards the
     * mode is forced to Update, so the instance counts as an existing row.
     */
    public HoldRejectReason(ODataEntity entity, AppSettings.FetchLevel fetchLevel) {
        setEntitySetName(ENTITY_SET);
        setEntityType(ENTITY_TYPE);
        create(entity, fetchLevel);
        setMode(AppSettings.EntityMode.Update);
    }

    /**
     * Builds the instance from the EntityValue form. Unlike the ODataEntity constructor, it does
     * not set the mode.
     */
    public HoldRejectReason(EntityValue entity) {
        setEntitySetName(ENTITY_SET);
        setEntityType(ENTITY_TYPE);
        create(entity);
    }


    public static ResponseObject getReasons(AppSettings.ReasonCodeTypes type) {
        // The enum constant's name(), spelled exactly as declared, is the ReasonType value
        // matched; results are ordered by ReasonCode.
        return StoreQuery.spinner(ENTITY_SET, StoreQuery.query("ReasonType eq " + StoreQuery.q(type.name()), "ReasonCode"), "ReasonCode", "Description");
    }

    public String getReasonType() {
        return ReasonType;
    }

    public void setReasonType(String reasonType) {
        this.ReasonType = reasonType;
    }

    public String getReasonCode() {
        return ReasonCode;
    }

    public void setReasonCode(String reasonCode) {
        this.ReasonCode = reasonCode;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        this.Description = description;
    }

}
