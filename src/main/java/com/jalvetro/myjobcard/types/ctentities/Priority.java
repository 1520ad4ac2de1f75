/*
 * Maps rows of the PrioritySet entity set onto Priority objects and offers them as a pick list.
 * getPriorities asks StoreQuery for the whole set ordered by Priority, naming Priority and
 * PriorityText as the columns of each entry. getPriorityText reads that list again on every call
 * to turn a code into its text.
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
 * A priority of orders and notifications (PrioritySet).
 */
public class Priority extends BaseEntity implements Serializable {
    public static final String ENTITY_SET = "PrioritySet";
    public static final String ENTITY_TYPE = "ODS_SAP_MD_LV_SRV.Priority";

    private String Priority;
    private String PriorityText;

    public Priority() {
        super();
        setEntitySetName(ENTITY_SET);
        setEntityType(ENTITY_TYPE);
    }

    /**
     * Fills the fields from a store row, then sets Update mode once create has run. The
     * EntityValue constructor below does not set a mode.
     */
    public Priority(ODataEntity entity, AppSettings.FetchLevel fetchLevel) {
        setEntitySetName(ENTITY_SET);
        setEntityType(ENTITY_TYPE);
        create(entity, fetchLevel);
        setMode(AppSettings.EntityMode.Update);
    }

    public Priority(EntityValue entity) {
        setEntitySetName(ENTITY_SET);
        setEntityType(ENTITY_TYPE);
        create(entity);
    }


    public static ResponseObject getPriorities() {
        return StoreQuery.spinner(ENTITY_SET, StoreQuery.query(null, "Priority"), "Priority", "PriorityText");
    }

    /** The text of a priority, or the priority itself when unknown. */
    public static String getPriorityText(String priority) {
        // Matching ignores case. For example, an entry with id "1" and text "Very high" makes
        // getPriorityText("1") return "Very high".
        for (SpinnerItem item : StoreQuery.<SpinnerItem>items(getPriorities())) {
            if (item.getId().equalsIgnoreCase(priority)) return item.getDescription();
        }
        // When nothing matches, a null code becomes an empty string and any other code is returned
        // unchanged.
        return priority == null ? "" : priority;
    }

    public String getPriority() {
        return Priority;
    }

    public void setPriority(String priority) {
        this.Priority = priority;
    }

    public String getPriorityText() {
        return PriorityText;
    }

    public void setPriorityText(String priorityText) {
        this.PriorityText = priorityText;
    }

}
