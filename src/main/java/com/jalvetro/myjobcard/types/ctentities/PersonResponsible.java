/*
 * Maps PersonResponsibleSet rows, which are technicians with personnel number, name, plant, work
 * centre and SystemID, and serves lookups and pick lists of them. Every read goes through the
 * private read, which fixes the entity set, the PersonnelNo argument and List fetch level, so the
 * public methods only build filters. getLabourCodes, getOprWorkCenterSpinnerItems and
 * getPlantTechniciansForSpinner all share items and differ only in where plant and work centre
 * come from. searchResources filters an item list that is already loaded, through
 * AttendanceType.searchItems.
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
 * A technician (labour) with the user id they log on with (PersonResponsibleSet).
 */
public class PersonResponsible extends BaseEntity implements Serializable {
    public static final String ENTITY_SET = "PersonResponsibleSet";
    public static final String ENTITY_TYPE = "ODS_SAP_MD_LV_SRV.PersonResponsible";

    private String PersonnelNo;
    private String EmplApplName;
    private String Plant;
    private String WorkCenter;
    private String SystemID;

    public PersonResponsible() {
        super();
        setEntitySetName(ENTITY_SET);
        setEntityType(ENTITY_TYPE);
    }

    public PersonResponsible(ODataEntity entity, AppSettings.FetchLevel fetchLevel) {
        setEntitySetName(ENTITY_SET);
        setEntityType(ENTITY_TYPE);
        create(entity, fetchLevel);
        setMode(AppSettings.EntityMode.Update);
    }

    public PersonResponsible(EntityValue entity) {
        setEntitySetName(ENTITY_SET);
        setEntityType(ENTITY_TYPE);
        create(entity);
    }


    /**
     * Each call passes PersonnelNo as the second query argument, and an empty filter string reads
     * every technician.
     */
    private static ResponseObject read(String filter) {
        return StoreQuery.list(ENTITY_SET, StoreQuery.query(filter, "PersonnelNo"), e -> new PersonResponsible(e, AppSettings.FetchLevel.List));
    }

    /** Content: the technician (PersonResponsible) with the personnel number (or user id when the first is empty). */
    public static ResponseObject getLabour(String personnelNo, String systemId) {
        // A non-empty personnel number wins and systemId is then ignored. Only a null or empty
        // number falls back to a SystemID filter.
        String filter = personnelNo != null && !personnelNo.isEmpty() ? "PersonnelNo eq " + StoreQuery.q(personnelNo) : "SystemID eq " + StoreQuery.q(systemId);
        // At most one technician is used, even if the filter matches several. When
        // StoreQuery.first gives null, the caller gets an Error response with that message and no
        // content.
        PersonResponsible found = StoreQuery.first(read(filter));
        if (found == null) return new ResponseObject(ConfigManager.Status.Error, "Technician not found", null);
        return new ResponseObject(ConfigManager.Status.Success, "", found);
    }

    /** Technicians as a pick list (id: personnel number); of the user's plant and work centre when asked. */
    public static ArrayList<SpinnerItem> getLabourCodes(boolean userPlantOnly, boolean userWorkCenterOnly) {
        // When a flag is false, null is passed and items leaves that field out of the filter, so
        // with both flags false every technician is listed. The user's plant and work centre are
        // taken from UserTable.
        return items(userPlantOnly ? UserTable.getUserPlant() : null, userWorkCenterOnly ? UserTable.getUserWorkCenter() : null);
    }

    private static ArrayList<SpinnerItem> items(String plant, String workCenter) {
        // The parts are joined with ' and ' only when both are present: plant P1 with centre W1
        // gives Plant eq <q(P1)> and WorkCenter eq <q(W1)>, while W1 alone gives WorkCenter eq
        // <q(W1)>.
        String filter = "";
        if (plant != null && !plant.isEmpty()) filter = "Plant eq " + StoreQuery.q(plant);
        if (workCenter != null && !workCenter.isEmpty()) filter += (filter.isEmpty() ? "" : " and ") + "WorkCenter eq " + StoreQuery.q(workCenter);
        ArrayList<SpinnerItem> items = new ArrayList<>();
        for (PersonResponsible p : StoreQuery.<PersonResponsible>items(read(filter))) {
            // The id is the personnel number and the text is the name. The work centre goes into
            // ObjectID and the plant into PlantId.
            SpinnerItem item = new SpinnerItem(p.getPersonnelNo(), p.getEmplApplName());
            item.setObjectID(p.getWorkCenter());
            item.setPlantId(p.getPlant());
            items.add(item);
        }
        return items;
    }

    /** The technicians of a work centre. */
    public static ArrayList<SpinnerItem> getOprWorkCenterSpinnerItems(String workCenter) {
        // Null is passed as the plant, so the centre's technicians from every plant are listed; an
        // empty centre lists all technicians.
        return items(null, workCenter);
    }

    /**
     * Empty or null arguments are left out of the filter by items.
     */
    public static ArrayList<SpinnerItem> getPlantTechniciansForSpinner(String plant, String workCenter) {
        return items(plant, workCenter);
    }

    /** Content: the technicians (PersonResponsible) of a work centre (all when empty). */
    public static ResponseObject getPersonResponsible(String workCenter, String plant) {
        // Builds the same filter as items, but with the work centre first; when both are empty,
        // all technicians are read.
        String filter = workCenter == null || workCenter.isEmpty() ? "" : "WorkCenter eq " + StoreQuery.q(workCenter);
        if (plant != null && !plant.isEmpty()) filter += (filter.isEmpty() ? "" : " and ") + "Plant eq " + StoreQuery.q(plant);
        return read(filter);
    }

    /** Technicians whose number or name contain the text; the search option may come first or second. */
    public static ArrayList<SpinnerItem> searchResources(String first, String second, ArrayList<SpinnerItem> items) {
        // The first argument is the option if it contains one of the option words, unless the
        // second also does and is shorter. ('name', 'john') gives first as the option, ('personnel
        // name', 'name') gives second, and ('john', 'name') gives second. searchItems then
        // receives the option as its first argument.
        boolean firstIsOption = first != null && first.toLowerCase().matches(".*(name|desc|id|number|code|personnel).*")
                && !(second != null && second.toLowerCase().matches(".*(name|desc|id|number|code|personnel).*") && second.length() < first.length());
        return firstIsOption ? AttendanceType.searchItems(first, second, items) : AttendanceType.searchItems(second, first, items);
    }

    public String getPersonnelNo() {
        return PersonnelNo;
    }

    public void setPersonnelNo(String personnelNo) {
        this.PersonnelNo = personnelNo;
    }

    public String getEmplApplName() {
        return EmplApplName;
    }

    public void setEmplApplName(String emplApplName) {
        this.EmplApplName = emplApplName;
    }

    public String getPlant() {
        return Plant;
    }

    public void setPlant(String plant) {
        this.Plant = plant;
    }

    public String getWorkCenter() {
        return WorkCenter;
    }

    public void setWorkCenter(String workCenter) {
        this.WorkCenter = workCenter;
    }

    public String getSystemID() {
        return SystemID;
    }

    public void setSystemID(String systemID) {
        this.SystemID = systemID;
    }

}
