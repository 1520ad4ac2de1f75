/*
 * Maps PlanningPlantSet rows, each a plant key and Name1, and offers them as a pick list.
 * Constructors set the set and type names before create fills the fields, and the ODataEntity form
 * also sets Update mode. getPlanningPlants reads every row through StoreQuery.spinner, with
 * PlanningPlant as id and Name1 as text, and can put a placeholder entry at the front.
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
 * A maintenance planning plant (PlanningPlantSet).
 */
public class PlanningPlant extends BaseEntity implements Serializable {
    public static final String ENTITY_SET = "PlanningPlantSet";
    public static final String ENTITY_TYPE = "ODS_SAP_MD_LV_SRV.PlanningPlant";

    private String PlanningPlant;
    private String Name1;

    public PlanningPlant() {
        super();
        setEntitySetName(ENTITY_SET);
        setEntityType(ENTITY_TYPE);
    }

    public PlanningPlant(ODataEntity entity, AppSettings.FetchLevel fetchLevel) {
        setEntitySetName(ENTITY_SET);
        setEntityType(ENTITY_TYPE);
        create(entity, fetchLevel);
        setMode(AppSettings.EntityMode.Update);
    }

    public PlanningPlant(EntityValue entity) {
        setEntitySetName(ENTITY_SET);
        setEntityType(ENTITY_TYPE);
        create(entity);
    }


    /** The plants; with withSelect a "Select" entry (id "") first. */
    public static ResponseObject getPlanningPlants(boolean withSelect) {
        // There is no filter, so all plants are read; PlanningPlant is also passed as the second
        // query argument.
        ResponseObject response = StoreQuery.spinner(ENTITY_SET, StoreQuery.query(null, "PlanningPlant"), "PlanningPlant", "Name1");
        // The placeholder goes in at index 0 of the list that StoreQuery.items returns, and only
        // when it is asked for and the read did not fail, so an error response comes back without
        // it. Callers can tell it apart by its empty id, as in the order Select, P1, P2.
        if (withSelect && !response.isError()) StoreQuery.<SpinnerItem>items(response).add(0, new SpinnerItem("", "Select"));
        return response;
    }

    public String getPlanningPlant() {
        return PlanningPlant;
    }

    public void setPlanningPlant(String planningPlant) {
        this.PlanningPlant = planningPlant;
    }

    public String getName1() {
        return Name1;
    }

    public void setName1(String name1) {
        this.Name1 = name1;
    }

}
