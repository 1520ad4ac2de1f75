/*
 * Maps rows of EquipmentCategorySet, the equipment categories, and lists all of them as spinner
 * items. The constructors stamp the set name and type first; a row built from a store entity is
 * put in Update mode, one built from an OData v4 value is not.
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
 * An equipment category (EquipmentCategorySet).
 */
public class EquipmentCategory extends BaseEntity implements Serializable {
    public static final String ENTITY_SET = "EquipmentCategorySet";
    public static final String ENTITY_TYPE = "ODS_SAP_MD_LV_SRV.EquipmentCategory";

    private String EquipCategory;
    private String Description;

    public EquipmentCategory() {
        super();
        setEntitySetName(ENTITY_SET);
        setEntityType(ENTITY_TYPE);
    }

    public EquipmentCategory(ODataEntity entity, AppSettings.FetchLevel fetchLevel) {
        setEntitySetName(ENTITY_SET);
        setEntityType(ENTITY_TYPE);
        create(entity, fetchLevel);
        setMode(AppSettings.EntityMode.Update);
    }

    public EquipmentCategory(EntityValue entity) {
        setEntitySetName(ENTITY_SET);
        setEntityType(ENTITY_TYPE);
        create(entity);
    }


    /**
     * No filter is given, so every category is read; EquipCategory is passed beside the empty
     * filter, and EquipCategory and Description are the fields each item is built from. Only the
     * items come back, without the response's status or message.
     */
    public static ArrayList<SpinnerItem> getCategoriesForSpinner() {
        return StoreQuery.items(StoreQuery.spinner(ENTITY_SET, StoreQuery.query(null, "EquipCategory"), "EquipCategory", "Description"));
    }

    public String getEquipCategory() {
        return EquipCategory;
    }

    public void setEquipCategory(String equipCategory) {
        this.EquipCategory = equipCategory;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        this.Description = description;
    }

}
