/*
 * Maps StorageLocationSet rows onto StorageLocation objects. It offers the storage locations of
 * one plant as a pick list, through StoreQuery.spinner, with StorLocation and Description as the
 * entry's columns and ordering by StorLocation.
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
 * A storage location of a plant (StorageLocationSet).
 */
public class StorageLocation extends BaseEntity implements Serializable {
    public static final String ENTITY_SET = "StorageLocationSet";
    public static final String ENTITY_TYPE = "ODS_SAP_MD_LV_SRV.StorageLocation";

    private String Plant;
    private String StorLocation;
    private String Description;

    public StorageLocation() {
        super();
        setEntitySetName(ENTITY_SET);
        setEntityType(ENTITY_TYPE);
    }

    /**
     * Fills the fields from a store row, then sets Update mode once create has run.
     */
    public StorageLocation(ODataEntity entity, AppSettings.FetchLevel fetchLevel) {
        setEntitySetName(ENTITY_SET);
        setEntityType(ENTITY_TYPE);
        create(entity, fetchLevel);
        setMode(AppSettings.EntityMode.Update);
    }

    /**
     * Fills the fields from an EntityValue. Unlike the ODataEntity constructor, it leaves the
     * entity mode untouched.
     */
    public StorageLocation(EntityValue entity) {
        setEntitySetName(ENTITY_SET);
        setEntityType(ENTITY_TYPE);
        create(entity);
    }


    public static ResponseObject getPlantStorageLocations(String plant) {
        // The plant always goes into the filter, even when it is null or empty. How such a value
        // is quoted is left to StoreQuery.q.
        return StoreQuery.spinner(ENTITY_SET, StoreQuery.query("Plant eq " + StoreQuery.q(plant), "StorLocation"), "StorLocation", "Description");
    }

    public String getPlant() {
        return Plant;
    }

    public void setPlant(String plant) {
        this.Plant = plant;
    }

    public String getStorLocation() {
        return StorLocation;
    }

    public void setStorLocation(String storLocation) {
        this.StorLocation = storLocation;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        this.Description = description;
    }

}
