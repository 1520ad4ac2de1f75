/*
 * Maps LTPremiumIDSet rows, each a premium number with a description, and builds a pick list of
 * them. Constructors name the set and type before create fills the fields, and the ODataEntity
 * form then sets Update mode. getPermiumIdItems reads through StoreQuery.spinner with PremiumID as
 * the id field and Description as the text field.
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
 * A premium (shift, weekend) for time entries (LTPremiumIDSet).
 */
public class LTPremiumID extends BaseEntity implements Serializable {
    public static final String ENTITY_SET = "LTPremiumIDSet";
    public static final String ENTITY_TYPE = "ODS_SAP_MD_LV_SRV.LTPremiumID";

    private String PremiumID;
    private String Description;

    public LTPremiumID() {
        super();
        setEntitySetName(ENTITY_SET);
        setEntityType(ENTITY_TYPE);
    }

    public LTPremiumID(ODataEntity entity, AppSettings.FetchLevel fetchLevel) {
        setEntitySetName(ENTITY_SET);
        setEntityType(ENTITY_TYPE);
        create(entity, fetchLevel);
        setMode(AppSettings.EntityMode.Update);
    }

    public LTPremiumID(EntityValue entity) {
        setEntitySetName(ENTITY_SET);
        setEntityType(ENTITY_TYPE);
        create(entity);
    }


    /** The premiums; each item's ObjectID is its premium number. */
    public static ArrayList<SpinnerItem> getPermiumIdItems() {
        // No filter is passed, so every premium is listed, with PremiumID as the second query
        // argument. StoreQuery.items unwraps the spinner response into its list of items.
        ArrayList<SpinnerItem> items = StoreQuery.items(StoreQuery.spinner(ENTITY_SET, StoreQuery.query(null, "PremiumID"), "PremiumID", "Description"));
        // Copies each id into ObjectID so that callers reading ObjectID also get the premium
        // number; an item with id '10' ends up with ObjectID '10'.
        for (SpinnerItem item : items) item.setObjectID(item.getId());
        return items;
    }

    public String getPremiumID() {
        return PremiumID;
    }

    public void setPremiumID(String premiumID) {
        this.PremiumID = premiumID;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        this.Description = description;
    }

}
