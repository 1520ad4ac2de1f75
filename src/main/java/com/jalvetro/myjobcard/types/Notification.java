/*
 * Models a notification header that is read from and written to the local OData store, in either
 * the plain notification set or the work-order notification set, with setWONotif keeping the flag,
 * set name and type in step. Static readers build a filter and sort order and pass them to
 * StoreQuery.list, which turns each row into a Notification through the (entity, isWONotif,
 * withItems) constructor. Instance methods count or list items, activities, tasks and attachments
 * by matching this notification's Notification key. updateStatus changes the mobile status and
 * saves through SaveToStore, which picks a collection or keyed resource path from the entity mode.
 * A static current notification is shared between callers through getCurrNotification and
 * setCurrNotification.
 */
package com.jalvetro.myjobcard.types;

import android.location.Location;
import com.jalvetro.myjobcard.AppSettings;
import com.jalvetro.myjobcard.types.BaseEntity;
import com.jalvetro.myjobcard.types.appsettings.StatusCategory;
import com.jalvetro.myjobcard.types.ctentities.SpinnerItem;
import com.jalvetro.myjobcard.types.ctentities.UserTable;
import com.jalvetro.myjobcard.util.ConfigManager;
import com.jalvetro.myjobcard.util.DliteLogger;
import com.sap.client.odata.v4.EntityValue;
import com.sap.smp.client.odata.ODataEntity;
import java.math.BigDecimal;
import java.sql.Time;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

/**
 * A notification header (NotificationHeaderSet), or a notification of a work order (WoNotificationHeaderSet) when
 * read with isWONotif. Online reads (NotificationHeaderSet with $expand=NavNOItem) carry their items along.
 */
public class Notification extends BaseEntity {

    /**
     * A UI flag only: transient keeps it out of Java serialization, and it starts false for every
     * instance.
     */
    public transient boolean isBadgeLayoutVisible = false;
    /**
     * The entity set and type of the plain notification list; the no-argument constructor sets
     * these, and setWONotif swaps them for the WO_ pair.
     */
    public static final String ENTITY_SET = "NotificationHeaderSet";
    public static final String ENTITY_TYPE = "ODS_SAP_WM_DLITE_SRV.Notification";
    public static final String WO_ENTITY_SET = "WoNotificationHeaderSet";
    public static final String WO_ENTITY_TYPE = "ODS_SAP_WM_DLITE_SRV.WONotification";

    /**
     * The notification number and the key of this entity: keyFilter, getRefId, the resource path
     * and the attachment count all match store rows on it.
     */
    private String Notification;
    private String NotificationType;
    private String ShortText;
    private String Priority;
    /**
     * The mobile (user) status code, read by isComplete, getStatusDetail and getValidStatuses, and
     * replaced by updateStatus.
     */
    private String MobileStatus;
    private String Partner;
    private String ReportedBy;
    private String Equipment;
    private String FunctionalLoc;
    private String MaintPlant;
    private String MainWorkCenter;
    private String WorkCenter;
    private String PltforWorkCtr;
    private String PlanningPlant;
    private String BusinessArea;
    private String ControllingArea;
    private String LocAccAssmt;
    private String CostCenter;
    private String WorkOrderNum;
    private String CreatedWorkOrder;
    private String Breakdown;
    private BigDecimal BreakdownDur;
    private GregorianCalendar NotifDate;
    private Time NotifTime;
    private GregorianCalendar MalfunctStart;
    private Time MalFunctStartTime;
    private GregorianCalendar MalfunctEnd;
    private Time MalfunctEndTime;
    private GregorianCalendar RequiredStartDate;
    private Time RequiredStartTime;
    private GregorianCalendar RequiredEndDate;
    private Time RequiredEndTime;
    /**
     * updateStatus stamps this when the new status is the completed code, and restores the
     * previous value if that save fails.
     */
    private GregorianCalendar CompletionDate;
    private Time CompletionTime;
    private GregorianCalendar CreatedOn;
    private GregorianCalendar ChangedOn;
    private String ABCIndicator;
    private String Address;
    private String PostalCode;
    private String Assembly;
    private String Batch;
    private String CatalogType;
    private String CodeGroup;
    private String Coding;
    private String Customer;
    private String Name;
    private String ObjectNumber;
    private String PhoneNumber;
    private String Unit;
    private String Vendor;
    /**
     * The map position. getDefaultAddress turns each coordinate into a plain decimal string, and a
     * latitude alone is enough for it to return an address.
     */
    private BigDecimal Latitude;
    private BigDecimal Longitude;
    /**
     * isLocal treats any non-empty value here as a notification created on the device.
     */
    private String TempID;
    private String ErrorEntity;
    private String SystemStatus;

    /**
     * Defaults to the plain notification set and type; every other constructor calls this first
     * and may then switch them.
     */
    public Notification() {
        super();
        setEntitySetName(ENTITY_SET);
        setEntityType(ENTITY_TYPE);
    }

    /**
     * Reads into the plain notification set; unlike the (entity, isWONotif, withItems)
     * constructor, it never switches to the work-order set.
     */
    public Notification(ODataEntity entity, AppSettings.FetchLevel fetchLevel) {
        this();
        create(entity, fetchLevel);
    }

    /** Task user statuses that count as done for the pre-completion check. */
    private static final String[] DONE_TASK_STATUSES = {"TSCO", "TSSC"};

    /**
     * Shared by the whole process, not per screen: whatever was set last is what every caller of
     * getCurrNotification sees, and it is null until something sets it.
     */
    private static Notification currNotification;

    /**
     * Only setWONotif writes this, so it always matches the entity set name and type.
     */
    private boolean isWONotif;
    /**
     * Only the EntityValue constructor fills this; the store-backed constructors leave it empty,
     * never null.
     */
    private ArrayList<NotificationItem> notificationItems = new ArrayList<>();

    /** A new notification (Create mode), numbered by the caller, with the initial mobile status, reported by the user (personnel number). */
    public Notification(String notification) {
        // this() runs first, so the set and type are in place before the mode becomes Create,
        // which makes SaveToStore post to the bare set name.
        this();
        this.Notification = notification;
        this.MobileStatus = ConfigManager.DEFAULT_STATUS_TO_SEND;
        this.ReportedBy = UserTable.getUserPersonnelNumber();
        setMode(AppSettings.EntityMode.Create);
    }

    /**
     * read uses this for every store row. The set and type are switched before create fills the
     * fields, and the Header fetch level is always used.
     */
    public Notification(ODataEntity entity, boolean isWONotif, boolean withItems) {
        this();
        setWONotif(isWONotif);
        create(entity, AppSettings.FetchLevel.Header);
    }

    /** An online notification; its expanded items (NavNOItem) become its item list. */
    public Notification(EntityValue entity) {
        this();
        create(entity);
        // Failures while reading the expanded items are logged, not thrown. The header fields from
        // create stay filled, and the item list keeps whatever was added before the error.
        try {
            // Items are read only when the entity type has a NavNOItem property; otherwise the
            // list stays empty.
            if (entity.getEntityType().getProperty("NavNOItem") != null) {
                for (EntityValue item : entity.getEntityType().getProperty("NavNOItem").getEntityList(entity)) {
                    notificationItems.add(new NotificationItem(item));
                }
            }
        } catch (Exception ex) {
            DliteLogger.WriteLog(Notification.class, AppSettings.LogLevel.Error, ex.getMessage());
        }
    }

    /**
     * Keeps isWONotif, the entity set name and the entity type in step, so later saves and
     * resource paths use the matching set.
     */
    private void setWONotif(boolean isWONotif) {
        this.isWONotif = isWONotif;
        setEntitySetName(isWONotif ? WO_ENTITY_SET : ENTITY_SET);
        setEntityType(isWONotif ? WO_ENTITY_TYPE : ENTITY_TYPE);
    }

    public static Notification getCurrNotification() {
        return currNotification;
    }

    /**
     * Replaces the shared current notification; passing null clears it.
     */
    public static void setCurrNotification(Notification notification) {
        currNotification = notification;
    }

    /** Notifications (or one, by number) of the notification list, or of the work orders when isWONotif. */
    public static ResponseObject getNotifications(AppSettings.FetchLevel fetchLevel, AppSettings.Hierarchy hierarchy, String notificationNum, String orderBy, boolean isWONotif) {
        // A null or empty number means no filter, so every notification of the chosen set is
        // returned. With no order given, the newest NotifDate comes first.
        String filter = notificationNum == null || notificationNum.isEmpty() ? "" : "Notification eq " + StoreQuery.q(notificationNum);
        return read(StoreQuery.query(filter, orderBy == null || orderBy.isEmpty() ? "NotifDate desc" : orderBy), fetchLevel, isWONotif);
    }

    /** Notifications of the list matching a "?$filter=..." query, sorted by orderBy. */
    public static ResponseObject getFilteredNotifications(String filterQuery, AppSettings.FetchLevel fetchLevel, String orderBy) {
        // filterQuery goes to StoreQuery.query as given, and the read always uses the plain
        // notification set, never the work-order one.
        return read(StoreQuery.query(filterQuery, orderBy == null || orderBy.isEmpty() ? "NotifDate desc" : orderBy), fetchLevel, false);
    }

    private static ResponseObject read(String query, final AppSettings.FetchLevel fetchLevel, final boolean isWONotif) {
        // Each row is built with this call's isWONotif, so every result carries the set and type
        // it was read from.
        return StoreQuery.list(isWONotif ? WO_ENTITY_SET : ENTITY_SET, query, e -> new Notification(e, isWONotif, false));
    }

    /**
     * A linear scan that compares the raw key with equals, so "123" does not match a stored
     * "000123"; a null number or a null list gives null.
     */
    public static Notification getNotifByIDFromCollection(String notificationNum, ArrayList<Notification> notifications) {
        if (notificationNum != null && notifications != null) {
            for (Notification notification : notifications) {
                if (notificationNum.equals(notification.getNotification())) return notification;
            }
        }
        return null;
    }

    /** Notifications whose number, text, type, equipment, functional location or partner contain the text. */
    public static ArrayList<Notification> searchNotifications(String text, ArrayList<Notification> notifications) {
        ArrayList<Notification> result = new ArrayList<>();
        if (notifications == null) return result;
        // The query is trimmed and lower-cased once, and an empty or null query keeps every
        // notification. For example, " Pump " becomes "pump" and matches a short text "Pump leak",
        // because contains lower-cases each field the same way.
        String search = text == null ? "" : text.trim().toLowerCase(Locale.getDefault());
        for (Notification n : notifications) {
            // The checks are or-ed and stop at the first hit, so a notification is added once even
            // when several of its fields match.
            if (search.isEmpty() || contains(n.getDisplayableNotificationNum(), search) || contains(n.Notification, search)
                    || contains(n.ShortText, search) || contains(n.NotificationType, search) || contains(n.Equipment, search)
                    || contains(n.FunctionalLoc, search) || contains(n.Partner, search)) {
                result.add(n);
            }
        }
        return result;
    }

    /**
     * A null field never matches.
     */
    private static boolean contains(String value, String search) {
        return value != null && value.toLowerCase(Locale.getDefault()).contains(search);
    }

    @SuppressWarnings("unchecked")
    private static ArrayList<SpinnerItem> spinner(ResponseObject response) {
        return response != null && !response.isError() && response.Content() != null ? (ArrayList<SpinnerItem>) response.Content() : new ArrayList<SpinnerItem>();
    }

    public static ArrayList<SpinnerItem> getSpinnerTypes() {
        return spinner(com.jalvetro.myjobcard.types.ctentities.NotificationType.getNotificationTypes(null, AppSettings.FetchLevel.ListSpinner));
    }

    public static ArrayList<SpinnerItem> getSpinnerPriorities() {
        return spinner(com.jalvetro.myjobcard.types.ctentities.Priority.getPriorities());
    }

    /**
     * One item per NotificationUserStatus constant, in declaration order, built from the enum
     * rather than from the store.
     */
    public static ArrayList<SpinnerItem> getSpinnerStatuses() {
        ArrayList<SpinnerItem> statuses = new ArrayList<>();
        for (AppSettings.NotificationUserStatus status : AppSettings.NotificationUserStatus.values()) {
            statuses.add(new SpinnerItem(status.getMobileStatusCode(), status.getMobileStatusDesc()));
        }
        return statuses;
    }

    public static ArrayList<SpinnerItem> getSpinnerWorkCenters() {
        return spinner(com.jalvetro.myjobcard.types.ctentities.WorkCenter.getWorkCenters());
    }

    public String getDisplayableNotificationNum() {
        // Strips leading zeros but keeps at least one digit: "000123" gives "123" and "0000" gives
        // "0", because the lookahead stops the match before the last character.
        return Notification == null ? "" : Notification.replaceFirst("^0+(?!$)", "");
    }

    /** The key the items, tasks and activities of this notification carry. */
    public String getRefId() {
        return Notification;
    }

    /** Created on this device and not yet numbered by the back end. */
    public boolean isLocal() {
        return TempID != null && !TempID.isEmpty();
    }

    public boolean isWONotification() {
        return isWONotif;
    }

    public boolean isComplete() {
        // A case-insensitive compare with the completed code; a null status is compared as an
        // empty string instead of throwing.
        return AppSettings.NotificationUserStatus.COMPLETED.getMobileStatusCode().equalsIgnoreCase(MobileStatus == null ? "" : MobileStatus);
    }

    public StatusCategory getStatusDetail() {
        return StatusCategory.getStatusDetails(MobileStatus, NotificationType, ConfigManager.Fetch_Object_Type.Notification);
    }

    /** The statuses that may follow the current one (WorkOrderStatusSet, category Notification), for the status bar. */
    public ArrayList<StatusCategory> getValidStatuses() {
        // Delegates to WorkOrder.validStatuses with the Notification object type, so notification
        // and work-order statuses share one lookup.
        return WorkOrder.validStatuses(ConfigManager.Fetch_Object_Type.Notification, MobileStatus, NotificationType);
    }

    /** Open tasks that block completing the notification, one message each. */
    public ArrayList<String> getPreCompletionMessages(boolean isWONotif) {
        // Lists the notification's tasks from the set chosen by the parameter, not by the field,
        // and adds one message for each task that isDone rejects. For example, a task whose
        // displayable number is 5, with text "Check seal" and a status starting with neither done
        // prefix, gives "Task 5 Check seal is open". An empty result means nothing blocks
        // completion.
        ArrayList<String> messages = new ArrayList<>();
        for (NotificationTask task : StoreQuery.<NotificationTask>items(NotificationTask.getTasks(AppSettings.FetchLevel.List, getRefId(), null, null, isWONotif))) {
            if (!isDone(task.getUserStatus())) {
                messages.add("Task " + task.getDisplayableTaskNumber() + " " + (task.getTaskText() == null ? "" : task.getTaskText()) + " is open");
            }
        }
        return messages;
    }

    /** Sets the mobile status and saves; true when the store took it. */
    public boolean updateStatus(StatusCategory status, String reason, boolean flush, Location location) {
        // A null status changes nothing and reports failure.
        if (status == null) return false;
        // The old status and completion stamp are kept so that a failed save can restore them.
        String old = MobileStatus;
        GregorianCalendar oldCompletionDate = CompletionDate;
        Time oldCompletionTime = CompletionTime;
        MobileStatus = status.getStatusCode();
        if (status.getStatusCode() != null && status.getStatusCode().equalsIgnoreCase(AppSettings.NotificationUserStatus.COMPLETED.getMobileStatusCode())) {
            // Only the completed code stamps completion; any other status keeps the earlier
            // CompletionDate and CompletionTime.
            CompletionDate = new java.util.GregorianCalendar();
            // The time is the hours and minutes as milliseconds, with seconds dropped: at 14:35 it
            // is 14*3600000 + 35*60000 = 52500000.
            CompletionTime = new Time(CompletionDate.get(Calendar.HOUR_OF_DAY) * 3600000L + CompletionDate.get(Calendar.MINUTE) * 60000L);
        }
        // Update mode makes SaveToStore use the keyed path. The mode stays Update even when the
        // save fails and the fields are rolled back.
        setMode(AppSettings.EntityMode.Update);
        ResponseObject response = SaveToStore(flush);
        if (response == null || response.isError()) {
            MobileStatus = old;
            CompletionDate = oldCompletionDate;
            CompletionTime = oldCompletionTime;
            return false;
        }
        return true;
    }

    private static boolean isDone(String taskStatus) {
        // A prefix match on the upper-cased status, so "tsco" and "TSCO" both count as done. A
        // null status is never done, so getPreCompletionMessages reports that task as open.
        for (String done : DONE_TASK_STATUSES) {
            if (taskStatus != null && taskStatus.toUpperCase(Locale.ROOT).startsWith(done)) return true;
        }
        return false;
    }

    public int getTotalNumItems(boolean isWONotif) {
        // Counts the rows of the item set that match this notification's key, using the work-order
        // item set when the argument is true.
        return StoreQuery.count(isWONotif ? NotificationItem.WO_ENTITY_SET : NotificationItem.ENTITY_SET, keyFilter());
    }

    public int getTotalNumActivities(boolean isWONotif) {
        return StoreQuery.count(isWONotif ? NotificationActivity.WO_ENTITY_SET : NotificationActivity.ENTITY_SET, keyFilter());
    }

    public int getTotalNumTasks(boolean isWONotif) {
        return StoreQuery.count(isWONotif ? NotificationTask.WO_ENTITY_SET : NotificationTask.ENTITY_SET, keyFilter());
    }

    /** Attachments of the notification (NOAttachmentSet, or WONOAttachmentSet) plus those waiting for upload. */
    public int getTotalNumAttachments(boolean isWONotif) {
        // The sum of two counts: stored attachments whose ObjectKey ends with the notification
        // number, plus upload rows whose Notification matches. For example, 2 stored and 1 pending
        // give 3.
        return StoreQuery.count(isWONotif ? "WONOAttachmentSet" : "NOAttachmentSet", "endswith(ObjectKey," + StoreQuery.q(Notification) + ") eq true")
                + StoreQuery.count("UploadNOAttachmentContentSet", keyFilter());
    }

    public boolean isAttachmentAvailable() {
        // Uses the isWONotif field, whereas the counting methods take the flag as an argument.
        return getTotalNumAttachments(isWONotif) > 0;
    }

    /**
     * The equality filter on the notification key shared by the item, activity, task and upload
     * counts.
     */
    private String keyFilter() {
        return "Notification eq " + StoreQuery.q(Notification);
    }

    public int getPriorityDrawable() {
        // Matches Priority against each enum value, ignoring case; a null Priority is compared as
        // an empty string.
        for (AppSettings.Priorities priority : AppSettings.Priorities.values()) {
            if (priority.getValue().equalsIgnoreCase(Priority == null ? "" : Priority)) return priority.getDrawableResId();
        }
        // When nothing matches, the last declared Priorities constant supplies the drawable.
        return AppSettings.Priorities.values()[AppSettings.Priorities.values().length - 1].getDrawableResId();
    }

    /** The icon of the notification type. */
    public int getNotificationTypeDrawable() {
        return com.jalvetro.myjobcard.R.drawable.notification;
    }

    public String getLocalEntityResourcePath() {
        // The keyed path in the current set, for example NotificationHeaderSet(Notification=…), or
        // WoNotificationHeaderSet(…) after setWONotif(true). The key is passed through
        // StoreQuery.q.
        return getEntitySetName() + "(Notification=" + StoreQuery.q(Notification) + ")";
    }

    public ResponseObject SaveToStore(boolean flush) {
        // Create mode posts to the bare set name; every other mode addresses the existing row by
        // its keyed path.
        setEntityResourcePath(getMode() == AppSettings.EntityMode.Create ? getEntitySetName() : getLocalEntityResourcePath());
        return super.SaveToStore(flush);
    }

    /** The notification's address with its map position, or null when it has neither. */
    public Address getDefaultAddress() {
        // Returns null only when there is neither a latitude nor a non-empty street; a longitude
        // alone does not count.
        if (Latitude == null && (Address == null || Address.isEmpty())) return null;
        Address address = new Address();
        address.setName(Name);
        address.setStreet(Address);
        address.setPostalCode(PostalCode);
        address.setTelephone(PhoneNumber);
        // Each coordinate becomes a plain decimal string or null on its own, so a latitude without
        // a longitude gives a point with a null longitude.
        address.setPoint(Latitude == null ? null : Latitude.toPlainString(), Longitude == null ? null : Longitude.toPlainString());
        return address;
    }

    public ArrayList<NotificationItem> getNotificationItems() {
        // Returns the live list, not a copy, so a caller's changes show up here.
        return notificationItems;
    }

    public String getNotification() {
        return Notification;
    }

    /**
     * Changes the key read by keyFilter, getRefId and the resource path, so counts and saves
     * follow the new number.
     */
    public void setNotification(String notification) {
        this.Notification = notification;
    }

    public String getNotificationType() {
        return NotificationType;
    }

    public void setNotificationType(String notificationType) {
        this.NotificationType = notificationType;
    }

    public String getShortText() {
        return ShortText;
    }

    public void setShortText(String shortText) {
        this.ShortText = shortText;
    }

    public String getPriority() {
        return Priority;
    }

    public void setPriority(String priority) {
        this.Priority = priority;
    }

    public String getMobileStatus() {
        return MobileStatus;
    }

    /**
     * Sets the field only: unlike updateStatus, it neither saves nor stamps completion.
     */
    public void setMobileStatus(String mobileStatus) {
        this.MobileStatus = mobileStatus;
    }

    public String getPartner() {
        return Partner;
    }

    public void setPartner(String partner) {
        this.Partner = partner;
    }

    public String getReportedBy() {
        return ReportedBy;
    }

    public void setReportedBy(String reportedBy) {
        this.ReportedBy = reportedBy;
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

    public String getMaintPlant() {
        return MaintPlant;
    }

    public void setMaintPlant(String maintPlant) {
        this.MaintPlant = maintPlant;
    }

    public String getMainWorkCenter() {
        return MainWorkCenter;
    }

    public void setMainWorkCenter(String mainWorkCenter) {
        this.MainWorkCenter = mainWorkCenter;
    }

    public String getWorkCenter() {
        return WorkCenter;
    }

    public void setWorkCenter(String workCenter) {
        this.WorkCenter = workCenter;
    }

    public String getPltforWorkCtr() {
        return PltforWorkCtr;
    }

    public void setPltforWorkCtr(String pltforWorkCtr) {
        this.PltforWorkCtr = pltforWorkCtr;
    }

    public String getPlanningPlant() {
        return PlanningPlant;
    }

    public void setPlanningPlant(String planningPlant) {
        this.PlanningPlant = planningPlant;
    }

    public String getBusinessArea() {
        return BusinessArea;
    }

    public void setBusinessArea(String businessArea) {
        this.BusinessArea = businessArea;
    }

    public String getControllingArea() {
        return ControllingArea;
    }

    public void setControllingArea(String controllingArea) {
        this.ControllingArea = controllingArea;
    }

    public String getLocAccAssmt() {
        return LocAccAssmt;
    }

    public void setLocAccAssmt(String locAccAssmt) {
        this.LocAccAssmt = locAccAssmt;
    }

    public String getCostCenter() {
        return CostCenter;
    }

    public void setCostCenter(String costCenter) {
        this.CostCenter = costCenter;
    }

    public String getWorkOrderNum() {
        return WorkOrderNum;
    }

    public void setWorkOrderNum(String workOrderNum) {
        this.WorkOrderNum = workOrderNum;
    }

    public String getCreatedWorkOrder() {
        return CreatedWorkOrder;
    }

    public void setCreatedWorkOrder(String createdWorkOrder) {
        this.CreatedWorkOrder = createdWorkOrder;
    }

    public String getBreakdown() {
        return Breakdown;
    }

    public void setBreakdown(String breakdown) {
        this.Breakdown = breakdown;
    }

    public BigDecimal getBreakdownDur() {
        return BreakdownDur;
    }

    public void setBreakdownDur(BigDecimal breakdownDur) {
        this.BreakdownDur = breakdownDur;
    }

    public GregorianCalendar getNotifDate() {
        return NotifDate;
    }

    public void setNotifDate(GregorianCalendar notifDate) {
        this.NotifDate = notifDate;
    }

    public Time getNotifTime() {
        return NotifTime;
    }

    public void setNotifTime(Time notifTime) {
        this.NotifTime = notifTime;
    }

    public GregorianCalendar getMalfunctStart() {
        return MalfunctStart;
    }

    public void setMalfunctStart(GregorianCalendar malfunctStart) {
        this.MalfunctStart = malfunctStart;
    }

    public Time getMalFunctStartTime() {
        return MalFunctStartTime;
    }

    public void setMalFunctStartTime(Time malFunctStartTime) {
        this.MalFunctStartTime = malFunctStartTime;
    }

    public GregorianCalendar getMalfunctEnd() {
        return MalfunctEnd;
    }

    public void setMalfunctEnd(GregorianCalendar malfunctEnd) {
        this.MalfunctEnd = malfunctEnd;
    }

    public Time getMalfunctEndTime() {
        return MalfunctEndTime;
    }

    public void setMalfunctEndTime(Time malfunctEndTime) {
        this.MalfunctEndTime = malfunctEndTime;
    }

    public GregorianCalendar getRequiredStartDate() {
        return RequiredStartDate;
    }

    public void setRequiredStartDate(GregorianCalendar requiredStartDate) {
        this.RequiredStartDate = requiredStartDate;
    }

    public Time getRequiredStartTime() {
        return RequiredStartTime;
    }

    public void setRequiredStartTime(Time requiredStartTime) {
        this.RequiredStartTime = requiredStartTime;
    }

    public GregorianCalendar getRequiredEndDate() {
        return RequiredEndDate;
    }

    public void setRequiredEndDate(GregorianCalendar requiredEndDate) {
        this.RequiredEndDate = requiredEndDate;
    }

    public Time getRequiredEndTime() {
        return RequiredEndTime;
    }

    public void setRequiredEndTime(Time requiredEndTime) {
        this.RequiredEndTime = requiredEndTime;
    }

    public GregorianCalendar getCompletionDate() {
        return CompletionDate;
    }

    /**
     * updateStatus overwrites this when the status becomes the completed code.
     */
    public void setCompletionDate(GregorianCalendar completionDate) {
        this.CompletionDate = completionDate;
    }

    public Time getCompletionTime() {
        return CompletionTime;
    }

    public void setCompletionTime(Time completionTime) {
        this.CompletionTime = completionTime;
    }

    public GregorianCalendar getCreatedOn() {
        return CreatedOn;
    }

    public void setCreatedOn(GregorianCalendar createdOn) {
        this.CreatedOn = createdOn;
    }

    public GregorianCalendar getChangedOn() {
        return ChangedOn;
    }

    public void setChangedOn(GregorianCalendar changedOn) {
        this.ChangedOn = changedOn;
    }

    public String getABCIndicator() {
        return ABCIndicator;
    }

    public void setABCIndicator(String aBCIndicator) {
        this.ABCIndicator = aBCIndicator;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        this.Address = address;
    }

    public String getPostalCode() {
        return PostalCode;
    }

    public void setPostalCode(String postalCode) {
        this.PostalCode = postalCode;
    }

    public String getAssembly() {
        return Assembly;
    }

    public void setAssembly(String assembly) {
        this.Assembly = assembly;
    }

    public String getBatch() {
        return Batch;
    }

    public void setBatch(String batch) {
        this.Batch = batch;
    }

    public String getCatalogType() {
        return CatalogType;
    }

    public void setCatalogType(String catalogType) {
        this.CatalogType = catalogType;
    }

    public String getCodeGroup() {
        return CodeGroup;
    }

    public void setCodeGroup(String codeGroup) {
        this.CodeGroup = codeGroup;
    }

    public String getCoding() {
        return Coding;
    }

    public void setCoding(String coding) {
        this.Coding = coding;
    }

    public String getCustomer() {
        return Customer;
    }

    public void setCustomer(String customer) {
        this.Customer = customer;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        this.Name = name;
    }

    public String getObjectNumber() {
        return ObjectNumber;
    }

    public void setObjectNumber(String objectNumber) {
        this.ObjectNumber = objectNumber;
    }

    public String getPhoneNumber() {
        return PhoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.PhoneNumber = phoneNumber;
    }

    public String getUnit() {
        return Unit;
    }

    public void setUnit(String unit) {
        this.Unit = unit;
    }

    public String getVendor() {
        return Vendor;
    }

    public void setVendor(String vendor) {
        this.Vendor = vendor;
    }

    public BigDecimal getLatitude() {
        return Latitude;
    }

    /**
     * A non-null latitude alone makes getDefaultAddress return an address.
     */
    public void setLatitude(BigDecimal latitude) {
        this.Latitude = latitude;
    }

    public BigDecimal getLongitude() {
        return Longitude;
    }

    public void setLongitude(BigDecimal longitude) {
        this.Longitude = longitude;
    }

    public String getTempID() {
        return TempID;
    }

    /**
     * A non-empty value makes isLocal return true.
     */
    public void setTempID(String tempID) {
        this.TempID = tempID;
    }

    public String getErrorEntity() {
        return ErrorEntity;
    }

    public void setErrorEntity(String errorEntity) {
        this.ErrorEntity = errorEntity;
    }

    public String getSystemStatus() {
        return SystemStatus;
    }

    public void setSystemStatus(String systemStatus) {
        this.SystemStatus = systemStatus;
    }

}
