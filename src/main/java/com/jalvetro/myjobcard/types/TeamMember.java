/*
 * Maps a team-member row to an entity and answers two store queries about it: the team list sorted
 * by name, optionally narrowed to one technician, and the count of supervisor work orders whose
 * Technician matches this member's. A static slot holds the currently selected member and is
 * shared app-wide until it is replaced. Identity for equals and hashCode rests on the Technician
 * key alone.
 */
package com.jalvetro.myjobcard.types;

import com.jalvetro.myjobcard.AppSettings;
import com.jalvetro.myjobcard.types.BaseEntity;
import com.sap.smp.client.odata.ODataEntity;
import java.util.ArrayList;

/**
 * A technician of the supervisor's team (supervisor store, TeamMemberSet).
 */
public class TeamMember extends BaseEntity {
    public static final String ENTITY_SET = "TeamMemberSet";
    public static final String ENTITY_TYPE = "ODS_SAP_SUPERVISOR_SRV.TeamMember";

    private String Technician;
    private String Name;
    private String WorkCenter;
    private String Plant;

    public TeamMember() {
        super();
        setEntitySetName(ENTITY_SET);
        setEntityType(ENTITY_TYPE);
    }

    public TeamMember(ODataEntity entity, AppSettings.FetchLevel fetchLevel) {
        this();
        create(entity, fetchLevel);
    }

    /**
     * This selection is process-wide and null until set. Only the setter below writes it, so every
     * caller sees the last member stored.
     */
    private static TeamMember currentSelectedMember;

    public static TeamMember getCurrentSelectedMember() {
        return currentSelectedMember;
    }

    public static void setCurrentSelectedMember(TeamMember member) {
        currentSelectedMember = member;
    }

    /** The team (or the one technician given), by name. */
    public static ResponseObject getTeamMembers(String technician) {
        // A null or empty technician leaves the filter empty, and the helper receives it as is.
        // Otherwise the value is quoted by StoreQuery.q before the comparison.
        String filter = technician == null || technician.isEmpty() ? "" : "Technician eq " + StoreQuery.q(technician);
        return StoreQuery.list(ENTITY_SET, StoreQuery.query(filter, "Name"), e -> new TeamMember(e, AppSettings.FetchLevel.List));
    }

    /** Number of team orders assigned to the technician. */
    public int getWorkOrdersCount() {
        // Filters on this member's Technician, so the result depends on whatever key was loaded or
        // set on this object.
        return StoreQuery.count(SupervisorWorkOrder.ENTITY_SET, "Technician eq " + StoreQuery.q(Technician));
    }

    @Override
    public boolean equals(Object other) {
        // A member with a null Technician is never equal to anything, including itself, and
        // hashCode gives it 0.
        return other instanceof TeamMember && Technician != null && Technician.equals(((TeamMember) other).Technician);
    }

    @Override
    public int hashCode() {
        return Technician == null ? 0 : Technician.hashCode();
    }

    public String getTechnician() {
        return Technician;
    }

    public void setTechnician(String technician) {
        this.Technician = technician;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        this.Name = name;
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

}
