/*
 * Reads work centres from WorkCenterSet and serves them as pick-list entries, as a wrapped list,
 * or as a single record. getPlantWorkCenters builds SpinnerItems that carry the plant in PlantId
 * and the work centre again in ObjectID. getWorkCenters wraps the unfiltered list in a Success
 * response. getWorkCenter looks up one id and returns an Error response when none is found.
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
 * A work centre of a plant (WorkCenterSet).
 */
public class WorkCenter extends BaseEntity implements Serializable {
    public static final String ENTITY_SET = "WorkCenterSet";
    public static final String ENTITY_TYPE = "ODS_SAP_MD_LV_SRV.WorkCenter";

    private String WorkCenter;
    private String Plant;
    private String Description;

    public WorkCenter() {
        super();
        setEntitySetName(ENTITY_SET);
        setEntityType(ENTITY_TYPE);
    }

    public WorkCenter(ODataEntity entity, AppSettings.FetchLevel fetchLevel) {
        setEntitySetName(ENTITY_SET);
        setEntityType(ENTITY_TYPE);
        create(entity, fetchLevel);
        setMode(AppSettings.EntityMode.Update);
    }

    public WorkCenter(EntityValue entity) {
        setEntitySetName(ENTITY_SET);
        setEntityType(ENTITY_TYPE);
        create(entity);
    }


    /** The work centres of a plant (all when null); each item's PlantId is its plant. */
    public static ArrayList<SpinnerItem> getPlantWorkCenters(String plant) {
        // A null or empty plant leaves the filter empty, and the query then reads the work centres
        // of every plant.
        String filter = plant == null || plant.isEmpty() ? "" : "Plant eq " + StoreQuery.q(plant);
        ArrayList<SpinnerItem> items = new ArrayList<>();
        // Rows are built at the ListSpinner fetch level. The response's status is not looked at
        // here; only its items become entries.
        for (WorkCenter wc : StoreQuery.<WorkCenter>items(StoreQuery.list(ENTITY_SET, StoreQuery.query(filter, "WorkCenter"), e -> new WorkCenter(e, AppSettings.FetchLevel.ListSpinner)))) {
            // Both the id and ObjectID hold the work centre and PlantId holds its plant, so
            // entries with the same id in two plants differ by PlantId.
            SpinnerItem item = new SpinnerItem(wc.getWorkCenter(), wc.getDescription());
            item.setPlantId(wc.getPlant());
            item.setObjectID(wc.getWorkCenter());
            items.add(item);
        }
        return items;
    }

    public static ResponseObject getWorkCenters() {
        // Always reports Success, even for an empty list, because getPlantWorkCenters returns no
        // status of its own.
        return new ResponseObject(ConfigManager.Status.Success, "", getPlantWorkCenters(null));
    }

    /** Content: the work centre (WorkCenter) with the id. */
    public static ResponseObject getWorkCenter(String workCenter) {
        // Rows are built at the Single fetch level. When several rows share the id, the one
        // StoreQuery.first returns is used.
        WorkCenter found = StoreQuery.first(StoreQuery.list(ENTITY_SET, StoreQuery.query("WorkCenter eq " + StoreQuery.q(workCenter), null), e -> new WorkCenter(e, AppSettings.FetchLevel.Single)));
        // No match gives Error with null content, so callers must check the status before using
        // the content.
        if (found == null) return new ResponseObject(ConfigManager.Status.Error, "Work centre not found", null);
        return new ResponseObject(ConfigManager.Status.Success, "", found);
    }

    public String getWorkCenter() {
        return WorkCenter;
    }

    public void setWorkCenter(String workCenter) {
        this.WorkCenter = workCenter;
    }

    public String getPlant() {
        return Plant;
    }

    public void setPlant(String plant) {
        this.Plant = plant;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        this.Description = description;
    }

}
