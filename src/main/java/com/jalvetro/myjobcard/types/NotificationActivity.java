/*
 * Models an activity of a notification, in the plain activity set or the work-order one, with the
 * set and type picked by setWONotif. getActivities builds a filter from the notification, an
 * optional item and an optional activity, sorts by SortNumber then Activity, and turns each store
 * row into an activity bound to the same set. SaveToStore posts new activities to the set name and
 * addresses existing ones by a three-part key of notification, item and activity.
 */
package com.jalvetro.myjobcard.types;

import com.jalvetro.myjobcard.AppSettings;
import com.jalvetro.myjobcard.types.BaseEntity;
import com.jalvetro.myjobcard.util.DliteLogger;
import com.sap.smp.client.odata.ODataEntity;
import java.sql.Time;
import java.util.ArrayList;
import java.util.GregorianCalendar;

/**
 * An activity of a notification or of one of its items (NotificationActivitySet), or of a work-order notification (WONotificationActivityCollection) when made with isWONotif.
 */
public class NotificationActivity extends BaseEntity {
    /**
     * The defaults used by the no-argument constructor; setWONotif swaps them for the WO_ pair.
     */
    public static final String ENTITY_SET = "NotificationActivitySet";
    public static final String ENTITY_TYPE = "ODS_SAP_WM_DLITE_SRV.NotificationActivity";
    public static final String WO_ENTITY_SET = "WONotificationActivityCollection";
    public static final String WO_ENTITY_TYPE = "ODS_SAP_WM_DLITE_SRV.WONotificationActivity";

    /**
     * Notification, Item and Activity together form the key in getLocalEntityResourcePath.
     */
    private String Notification;
    private String Item;
    private String Activity;
    private String SortNumber;
    private String ActivityText;
    private String CatalogType;
    private String CodeGroup;
    private String ActivityCode;
    private String ActivityCodeText;
    private String Cause;
    private String Classificatn;
    private String TaskClass;
    private String OperAct;
    private String WorkOrderNum;
    private GregorianCalendar StartDate;
    private Time StartTime;
    private GregorianCalendar EndDate;
    private Time EndTime;
    private String TempID;
    private String ErrorEntity;

    public NotificationActivity() {
        super();
        setEntitySetName(ENTITY_SET);
        setEntityType(ENTITY_TYPE);
    }

    /**
     * Stays in the plain activity set; the (entity, isWONotif) constructor is the one that can
     * read work-order rows.
     */
    public NotificationActivity(ODataEntity entity, AppSettings.FetchLevel fetchLevel) {
        this();
        create(entity, fetchLevel);
    }

    /**
     * Only setWONotif writes this, keeping it in step with the set name and type.
     */
    private boolean isWONotif;

    /**
     * Item is not set here. While the mode stays Create, saves go to the bare set name, and the
     * key fields are read only once the mode changes.
     */
    public NotificationActivity(String notification, String activity, boolean isWONotif) {
        this();
        setWONotif(isWONotif);
        this.Notification = notification;
        this.Activity = activity;
        setMode(AppSettings.EntityMode.Create);
    }

    /**
     * The set and type are switched before create fills the fields, and the List fetch level is
     * always used.
     */
    public NotificationActivity(ODataEntity entity, boolean isWONotif) {
        this();
        setWONotif(isWONotif);
        create(entity, AppSettings.FetchLevel.List);
    }

    private void setWONotif(boolean isWONotif) {
        this.isWONotif = isWONotif;
        setEntitySetName(isWONotif ? WO_ENTITY_SET : ENTITY_SET);
        setEntityType(isWONotif ? WO_ENTITY_TYPE : ENTITY_TYPE);
    }

    /** The activities of a notification; an item number narrows them to one item ("0000" = the header's). */
    static String filter(String notification, String itemNum, String activity) {
        // The notification clause is always added; the item and activity clauses are appended only
        // for non-null, non-empty values. For example, notification "100" with item "0001" and no
        // activity gives Notification eq plus the quoted "100", and Item eq plus the quoted
        // "0001".
        String filter = "Notification eq " + StoreQuery.q(notification);
        if (itemNum != null && !itemNum.isEmpty()) filter += " and Item eq " + StoreQuery.q(itemNum);
        if (activity != null && !activity.isEmpty()) filter += " and Activity eq " + StoreQuery.q(activity);
        return filter;
    }

    public static ResponseObject getActivities(final AppSettings.FetchLevel fetchLevel, String notification, String item, String activity, final boolean isWONotif) {
        // Rows come sorted by SortNumber then Activity, and each is built with this call's
        // isWONotif, so it saves back to the set it was read from.
        return StoreQuery.list(isWONotif ? WO_ENTITY_SET : ENTITY_SET, StoreQuery.query(filter(notification, item, activity), "SortNumber, Activity"), e -> new NotificationActivity(e, isWONotif));
    }

    public String getDisplayableActivityNumber() {
        return getTruncated(Activity);
    }

    public String getDisplayableNotificationNum() {
        return getTruncated(Notification);
    }

    /** The number without its leading zeros. */
    public String getTruncated(String number) {
        // Keeps one digit of an all-zero number: "0010" gives "10", "0000" gives "0", and null
        // gives an empty string.
        return number == null ? "" : number.replaceFirst("^0+(?!$)", "");
    }

    public String getLocalEntityResourcePath() {
        // A three-part key in the current set, with each part passed through StoreQuery.q; all
        // three are read whenever the mode is not Create.
        return getEntitySetName() + "(Notification=" + StoreQuery.q(Notification) + ",Item=" + StoreQuery.q(Item) + ",Activity=" + StoreQuery.q(Activity) + ")";
    }

    public ResponseObject SaveToStore(boolean flush) {
        // Create mode posts to the bare set name; any other mode uses the keyed path.
        setEntityResourcePath(getMode() == AppSettings.EntityMode.Create ? getEntitySetName() : getLocalEntityResourcePath());
        return super.SaveToStore(flush);
    }

    public String getNotification() {
        return Notification;
    }

    public void setNotification(String notification) {
        this.Notification = notification;
    }

    public String getItem() {
        return Item;
    }

    /**
     * Item is part of the keyed resource path, and neither the (notification, activity, isWONotif)
     * constructor nor the no-argument one sets it.
     */
    public void setItem(String item) {
        this.Item = item;
    }

    public String getActivity() {
        return Activity;
    }

    public void setActivity(String activity) {
        this.Activity = activity;
    }

    /**
     * getActivities sorts by this first and breaks ties by Activity.
     */
    public String getSortNumber() {
        return SortNumber;
    }

    public void setSortNumber(String sortNumber) {
        this.SortNumber = sortNumber;
    }

    public String getActivityText() {
        return ActivityText;
    }

    public void setActivityText(String activityText) {
        this.ActivityText = activityText;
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

    public String getActivityCode() {
        return ActivityCode;
    }

    public void setActivityCode(String activityCode) {
        this.ActivityCode = activityCode;
    }

    public String getActivityCodeText() {
        return ActivityCodeText;
    }

    public void setActivityCodeText(String activityCodeText) {
        this.ActivityCodeText = activityCodeText;
    }

    public String getCause() {
        return Cause;
    }

    public void setCause(String cause) {
        this.Cause = cause;
    }

    public String getClassificatn() {
        return Classificatn;
    }

    public void setClassificatn(String classificatn) {
        this.Classificatn = classificatn;
    }

    public String getTaskClass() {
        return TaskClass;
    }

    public void setTaskClass(String taskClass) {
        this.TaskClass = taskClass;
    }

    public String getOperAct() {
        return OperAct;
    }

    public void setOperAct(String operAct) {
        this.OperAct = operAct;
    }

    public String getWorkOrderNum() {
        return WorkOrderNum;
    }

    public void setWorkOrderNum(String workOrderNum) {
        this.WorkOrderNum = workOrderNum;
    }

    public GregorianCalendar getStartDate() {
        return StartDate;
    }

    public void setStartDate(GregorianCalendar startDate) {
        this.StartDate = startDate;
    }

    public Time getStartTime() {
        return StartTime;
    }

    public void setStartTime(Time startTime) {
        this.StartTime = startTime;
    }

    public GregorianCalendar getEndDate() {
        return EndDate;
    }

    public void setEndDate(GregorianCalendar endDate) {
        this.EndDate = endDate;
    }

    public Time getEndTime() {
        return EndTime;
    }

    public void setEndTime(Time endTime) {
        this.EndTime = endTime;
    }

    public String getTempID() {
        return TempID;
    }

    public void setTempID(String tempID) {
        this.TempID = tempID;
    }

    public String getErrorEntity() {
        return ErrorEntity;
    }

    public void setErrorEntity(String errorEntity) {
        this.ErrorEntity = errorEntity;
    }

}
