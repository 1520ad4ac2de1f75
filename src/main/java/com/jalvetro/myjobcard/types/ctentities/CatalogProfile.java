/*
 * Wraps one row of CatalogProfileSet, the code groups of a catalog, and reads the groups of one
 * catalog type as spinner items. The constructors stamp the entity set and type before anything
 * else, and a row built from a store entity is put in Update mode.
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
 * A code group of a catalog (CatalogProfileSet).
 */
public class CatalogProfile extends BaseEntity implements Serializable {
    public static final String ENTITY_SET = "CatalogProfileSet";
    public static final String ENTITY_TYPE = "ODS_SAP_MD_LV_SRV.CatalogProfile";

    private String CatalogType;
    private String CodeGroup;
    private String Description;

    public CatalogProfile() {
        super();
        setEntitySetName(ENTITY_SET);
        setEntityType(ENTITY_TYPE);
    }

    /**
     * The row already exists in the store, so its mode is Update once the fields are filled.
     */
    public CatalogProfile(ODataEntity entity, AppSettings.FetchLevel fetchLevel) {
        setEntitySetName(ENTITY_SET);
        setEntityType(ENTITY_TYPE);
        create(entity, fetchLevel);
        setMode(AppSettings.EntityMode.Update);
    }

    public CatalogProfile(EntityValue entity) {
        setEntitySetName(ENTITY_SET);
        setEntityType(ENTITY_TYPE);
        create(entity);
    }


    /** The code groups of a catalog type (Content: ArrayList of SpinnerItem). */
    public static ResponseObject getCodeGroups(String catalogType) {
        // Only the catalog type is filtered, so every group of that type is returned; the type
        // goes through StoreQuery.q before it is joined in, CodeGroup is passed to the query
        // beside the filter, and CodeGroup and Description are the fields each spinner item is
        // built from.
        return StoreQuery.spinner(ENTITY_SET, StoreQuery.query("CatalogType eq " + StoreQuery.q(catalogType), "CodeGroup"), "CodeGroup", "Description");
    }

    public String getCatalogType() {
        return CatalogType;
    }

    public void setCatalogType(String catalogType) {
        this.CatalogType = catalogType;
    }

    public String getCodeGroup() {
        return CodeGroup;
    }

    public void setCodeGroup(String codeGroup) {
        this.CodeGroup = codeGroup;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        this.Description = description;
    }

}
