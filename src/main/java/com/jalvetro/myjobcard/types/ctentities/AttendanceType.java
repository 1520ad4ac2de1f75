/*
 * Attendance and absence type master data for drop-down lists, plus a text search over items
 * already loaded. getAttendanceTypes reads either all types or only one, sorted by id, and turns
 * them into spinner items. searchItems filters a given item list in memory without touching the
 * store, and searchAttendanceTypes passes straight through to it.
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
 * An attendance or absence type for time entries (AttendanceTypeSet).
 */
public class AttendanceType extends BaseEntity implements Serializable {
    public static final String ENTITY_SET = "AttendanceTypeSet";
    public static final String ENTITY_TYPE = "ODS_SAP_MD_LV_SRV.AttendanceType";

    private String AttAbsType;
    private String Description;
    private String Category;

    public AttendanceType() {
        super();
        setEntitySetName(ENTITY_SET);
        setEntityType(ENTITY_TYPE);
    }

    /**
     * Rows read from the store are marked Update.
     */
    public AttendanceType(ODataEntity entity, AppSettings.FetchLevel fetchLevel) {
        setEntitySetName(ENTITY_SET);
        setEntityType(ENTITY_TYPE);
        create(entity, fetchLevel);
        setMode(AppSettings.EntityMode.Update);
    }

    /**
     * Sets no mode, unlike the ODataEntity constructor.
     */
    public AttendanceType(EntityValue entity) {
        setEntitySetName(ENTITY_SET);
        setEntityType(ENTITY_TYPE);
        create(entity);
    }


    /** The types (only the one with this id when given: the default or the edited entry's type). */
    public static ResponseObject getAttendanceTypes(String attAbsType) {
        // A null or empty id means no filter, so every type is read.
        String filter = attAbsType == null || attAbsType.isEmpty() ? "" : "AttAbsType eq " + StoreQuery.q(attAbsType);
        return StoreQuery.spinner(ENTITY_SET, StoreQuery.query(filter, "AttAbsType"), "AttAbsType", "Description");
    }

    /** The types whose id or description (as the search option says) contain the text. */
    public static ArrayList<SpinnerItem> searchAttendanceTypes(String option, String text, ArrayList<SpinnerItem> items) {
        return searchItems(option, text, items);
    }

    /** Items matching the text in the id, the description, or either (by the option's wording). */
    static ArrayList<SpinnerItem> searchItems(String option, String text, ArrayList<SpinnerItem> items) {
        // Builds a new list and leaves the input list unchanged; a null input gives an empty
        // result.
        ArrayList<SpinnerItem> result = new ArrayList<>();
        if (items == null) return result;
        // The search is case-insensitive and ignores surrounding spaces; a null text acts as ""
        // and keeps every item.
        String search = text == null ? "" : text.trim().toLowerCase();
        String by = option == null ? "" : option.toLowerCase();
        // The option's wording picks the field, and description words win, e.g. "Description"
        // contains "desc" and searches only descriptions.
        boolean byDescription = by.contains("desc") || by.contains("name") || by.contains("text");
        // Checked only when no description word is present, e.g. "Search by ID" contains "id" and
        // searches only ids; an option like "All" matches neither, so both fields are searched.
        boolean byId = !byDescription && (by.contains("id") || by.contains("code") || by.contains("no") || by.contains("number"));
        for (SpinnerItem item : items) {
            String id = item.getId() == null ? "" : item.getId().toLowerCase();
            String desc = item.getDescription() == null ? "" : item.getDescription().toLowerCase();
            // For example, text "sick" with option "Description" keeps items whose description
            // contains "sick", whatever their id.
            if (search.isEmpty() || (!byDescription && id.contains(search)) || (!byId && desc.contains(search))) result.add(item);
        }
        return result;
    }

    public String getAttAbsType() {
        return AttAbsType;
    }

    public void setAttAbsType(String attAbsType) {
        this.AttAbsType = attAbsType;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        this.Description = description;
    }

    public String getCategory() {
        return Category;
    }

    public void setCategory(String category) {
        this.Category = category;
    }

}
