/*
 * Wraps one row of the CatalogCodeSet store collection and offers two static reads over it: the
 * codes of one catalog type and code group as spinner items, and the exact row for a type, group
 * and code. Every constructor stamps the entity set name and type first, so the inherited store
 * calls know which collection the row belongs to.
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
 * A code of a catalog code group (CatalogCodeSet).
 */
public class CatalogCode extends BaseEntity implements Serializable {
    public static final String ENTITY_SET = "CatalogCodeSet";
    public static final String ENTITY_TYPE = "ODS_SAP_MD_LV_SRV.CatalogCode";

    private String CatalogType;
    private String CodeGroup;
    private String Code;
    private String CodeText;

    public CatalogCode() {
        super();
        setEntitySetName(ENTITY_SET);
        setEntityType(ENTITY_TYPE);
    }

    /**
     * Builds from a row read from the store, then sets Update mode, since that row already exists
     * in the store.
     */
    public CatalogCode(ODataEntity entity, AppSettings.FetchLevel fetchLevel) {
        setEntitySetName(ENTITY_SET);
        setEntityType(ENTITY_TYPE);
        create(entity, fetchLevel);
        setMode(AppSettings.EntityMode.Update);
    }

    /**
     * Fills from an OData v4 value and, unlike the constructor above, leaves the mode as it is.
     */
    public CatalogCode(EntityValue entity) {
        setEntitySetName(ENTITY_SET);
        setEntityType(ENTITY_TYPE);
        create(entity);
    }


    /** The codes of a group (Content: ArrayList of SpinnerItem, each with its code group). */
    public static ResponseObject getCodes(String catalogType, String codeGroup) {
        // Both keys go through StoreQuery.q before they are joined into the filter, Code is passed
        // to the query beside the filter, and Code and CodeText are the fields each spinner item
        // is built from.
        ResponseObject response = StoreQuery.spinner(ENTITY_SET, StoreQuery.query("CatalogType eq " + StoreQuery.q(catalogType) + " and CodeGroup eq " + StoreQuery.q(codeGroup), "Code"), "Code", "CodeText");
        // Stamps the requested group on every item, so a picked item still tells which group its
        // code belongs to.
        for (SpinnerItem item : StoreQuery.<SpinnerItem>items(response)) item.setSelectedCodeGrp(codeGroup);
        return response;
    }

    /** Content: ArrayList of CatalogCode with the code. */
    public static ResponseObject getCatalogCode(String catalogType, String codeGroup, String code) {
        // Filters on all three key fields; each matching row is built at FetchLevel.List through
        // the constructor above, so it comes back in Update mode.
        return StoreQuery.list(ENTITY_SET, StoreQuery.query("CatalogType eq " + StoreQuery.q(catalogType) + " and CodeGroup eq " + StoreQuery.q(codeGroup) + " and Code eq " + StoreQuery.q(code), null),
                e -> new CatalogCode(e, AppSettings.FetchLevel.List));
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

    public String getCode() {
        return Code;
    }

    public void setCode(String code) {
        this.Code = code;
    }

    public String getCodeText() {
        return CodeText;
    }

    public void setCodeText(String codeText) {
        this.CodeText = codeText;
    }

}
