/*
 * Holds one notification row read from the local store, either a past one or a still open one, for
 * an equipment or a functional location. getNotifHistoryPendingItems builds a single equality
 * filter and picks the history or the pending entity set. It hands both to StoreQuery.list, which
 * turns each returned entity into an object through the two-argument constructor. That constructor
 * always stamps the history set name, so the query lambda restamps each object with the set it was
 * actually read from. The other members are plain field accessors.
 */
package com.jalvetro.myjobcard.types;

import com.jalvetro.myjobcard.AppSettings;
import com.jalvetro.myjobcard.types.BaseEntity;
import com.sap.smp.client.odata.ODataEntity;
import java.sql.Time;
import java.util.GregorianCalendar;

/**
 * An earlier (NotificationHistorySet) or still open (NotificationPendingSet) notification of the same equipment or
 * functional location, shown in the history and pending tabs of a notification.
 */
public class NotificationHistoryPending extends BaseEntity {
    /**
     * Default set name that the no-argument constructor stamps; it is also the set queried when
     * isHistory is true.
     */
    public static final String ENTITY_SET = "NotificationHistorySet";
    public static final String ENTITY_TYPE = "ODS_SAP_WM_DLITE_SRV.NotificationHistory";
    /**
     * Queried when isHistory is false. There is no separate type constant, so pending rows keep
     * ENTITY_TYPE as their type.
     */
    public static final String PENDING_ENTITY_SET = "NotificationPendingSet";

    private String Notification;
    private String Equipment;
    private String FunctionalLoc;
    private String Description;
    private String NotificationType;
    private String Priority;
    private GregorianCalendar ReqStart;
    private Time ReqStartTime;
    private GregorianCalendar RequiredEnd;
    private Time ReqEndtTime;
    private GregorianCalendar CompletionDate;
    private Time CompletionTime;

    public NotificationHistoryPending() {
        super();
        setEntitySetName(ENTITY_SET);
        setEntityType(ENTITY_TYPE);
    }

    /**
     * this() runs first so the set name and type are in place before the entity and fetch level
     * are handed to BaseEntity's create.
     */
    public NotificationHistoryPending(ODataEntity entity, AppSettings.FetchLevel fetchLevel) {
        this();
        create(entity, fetchLevel);
    }

    /** History (isHistory) or pending notifications of the equipment, else of the functional location. */
    public static ResponseObject getNotifHistoryPendingItems(String equipment, String funcLoc, boolean isHistory) {
        String filter;
        // Equipment wins when both values are given: a non-empty equipment gives a filter on
        // Equipment alone, and funcLoc is ignored. If both are null or empty, no query runs and a
        // Success response with an empty list comes back.
        if (equipment != null && !equipment.isEmpty()) filter = "Equipment eq " + StoreQuery.q(equipment);
        else if (funcLoc != null && !funcLoc.isEmpty()) filter = "FunctionalLoc eq " + StoreQuery.q(funcLoc);
        else return new ResponseObject(com.jalvetro.myjobcard.util.ConfigManager.Status.Success, "", new java.util.ArrayList<NotificationHistoryPending>());
        // Final so the lambda below can capture it.
        final String set = isHistory ? ENTITY_SET : PENDING_ENTITY_SET;
        // Rows come back ordered by Notification, descending.
        return StoreQuery.list(set, StoreQuery.query(filter, "Notification desc"), e -> {
            NotificationHistoryPending item = new NotificationHistoryPending(e, AppSettings.FetchLevel.List);
            // The constructor always sets ENTITY_SET, so without this line pending rows would
            // report the history set name.
            item.setEntitySetName(set);
            return item;
        });
    }

    public String getNotification() {
        return Notification;
    }

    public void setNotification(String notification) {
        this.Notification = notification;
    }

    public String getEquipment() {
        return Equipment;
    }

    public void setEquipment(String equipment) {
        this.Equipment = equipment;
    }

    public String getFunctionalLoc() {
        return FunctionalLoc;
    }

    public void setFunctionalLoc(String functionalLoc) {
        this.FunctionalLoc = functionalLoc;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        this.Description = description;
    }

    public String getNotificationType() {
        return NotificationType;
    }

    public void setNotificationType(String notificationType) {
        this.NotificationType = notificationType;
    }

    public String getPriority() {
        return Priority;
    }

    public void setPriority(String priority) {
        this.Priority = priority;
    }

    public GregorianCalendar getReqStart() {
        return ReqStart;
    }

    public void setReqStart(GregorianCalendar reqStart) {
        this.ReqStart = reqStart;
    }

    public Time getReqStartTime() {
        return ReqStartTime;
    }

    public void setReqStartTime(Time reqStartTime) {
        this.ReqStartTime = reqStartTime;
    }

    public GregorianCalendar getRequiredEnd() {
        return RequiredEnd;
    }

    public void setRequiredEnd(GregorianCalendar requiredEnd) {
        this.RequiredEnd = requiredEnd;
    }

    public Time getReqEndtTime() {
        return ReqEndtTime;
    }

    public void setReqEndtTime(Time reqEndtTime) {
        this.ReqEndtTime = reqEndtTime;
    }

    public GregorianCalendar getCompletionDate() {
        return CompletionDate;
    }

    public void setCompletionDate(GregorianCalendar completionDate) {
        this.CompletionDate = completionDate;
    }

    public Time getCompletionTime() {
        return CompletionTime;
    }

    public void setCompletionTime(Time completionTime) {
        this.CompletionTime = completionTime;
    }

}
