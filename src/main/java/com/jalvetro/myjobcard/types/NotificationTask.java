/*
 * Models one task of a notification or of one of its items, stored in the plain notification set
 * or the work-order notification set as chosen by isWONotif. Constructors apply the plain set and
 * type through this(), and setWONotif may switch both before the entity is loaded or the key
 * fields are set. getTasks filters by notification, optional item and optional task, orders by
 * SortNumber then Task, and builds each row with the (entity, isWONotif) constructor. SaveToStore
 * uses the bare set for new tasks and a three-key path otherwise. Alongside catalog codes, tasks
 * carry a user status and planned start and finish dates.
 */
package com.jalvetro.myjobcard.types;

import com.jalvetro.myjobcard.AppSettings;
import com.jalvetro.myjobcard.types.BaseEntity;
import com.jalvetro.myjobcard.util.DliteLogger;
import com.sap.smp.client.odata.ODataEntity;
import java.util.ArrayList;
import java.util.GregorianCalendar;

/**
 * A task of a notification or of one of its items (NotificationTaskSet), or of a work-order notification (WONotificationTaskCollection) when made with isWONotif.
 */
public class NotificationTask extends BaseEntity {
    public static final String ENTITY_SET = "NotificationTaskSet";
    public static final String ENTITY_TYPE = "ODS_SAP_WM_DLITE_SRV.NotificationTask";
    public static final String WO_ENTITY_SET = "WONotificationTaskCollection";
    public static final String WO_ENTITY_TYPE = "ODS_SAP_WM_DLITE_SRV.WONotificationTask";

    private String Notification;
    private String Item;
    private String Task;
    private String SortNumber;
    private String TaskText;
    private String CatalogType;
    private String CodeGroup;
    private String TaskCode;
    private String TaskCodeText;
    private String Cause;
    private String UserStatus;
    private GregorianCalendar PlannedStart;
    private GregorianCalendar PlannedFinish;
    private String TempID;
    private String ErrorEntity;

    public NotificationTask() {
        super();
        setEntitySetName(ENTITY_SET);
        setEntityType(ENTITY_TYPE);
    }

    public NotificationTask(ODataEntity entity, AppSettings.FetchLevel fetchLevel) {
        this();
        create(entity, fetchLevel);
    }

    /**
     * Set only by setWONotif, together with the set name and type it selects.
     */
    private boolean isWONotif;

    /**
     * Makes a new, unsaved task holding only Notification and Task. Item stays unset until setItem
     * is called, and it forms part of the keyed path. Create mode sends the first save to the bare
     * set name.
     */
    public NotificationTask(String notification, String task, boolean isWONotif) {
        this();
        setWONotif(isWONotif);
        this.Notification = notification;
        this.Task = task;
        setMode(AppSettings.EntityMode.Create);
    }

    /**
     * Switching the set and type before create means the loaded task carries the work-order set
     * when isWONotif is true. Loading always uses FetchLevel.List.
     */
    public NotificationTask(ODataEntity entity, boolean isWONotif) {
        this();
        setWONotif(isWONotif);
        create(entity, AppSettings.FetchLevel.List);
    }

    /**
     * Private and called only from constructors after this(), so the plain defaults never
     * overwrite the chosen set and type.
     */
    private void setWONotif(boolean isWONotif) {
        this.isWONotif = isWONotif;
        setEntitySetName(isWONotif ? WO_ENTITY_SET : ENTITY_SET);
        setEntityType(isWONotif ? WO_ENTITY_TYPE : ENTITY_TYPE);
    }

    /** The tasks of a notification; an item number narrows them to one item ("0000" = the header's). */
    static String filter(String notification, String itemNum, String task) {
        // The notification term is always present. For example, item 0000 and task 0001 add "and
        // Item eq" and "and Task eq" terms, while an item or task that is null or empty adds
        // nothing for that key.
        String filter = "Notification eq " + StoreQuery.q(notification);
        if (itemNum != null && !itemNum.isEmpty()) filter += " and Item eq " + StoreQuery.q(itemNum);
        if (task != null && !task.isEmpty()) filter += " and Task eq " + StoreQuery.q(task);
        return filter;
    }

    public static ResponseObject getTasks(final AppSettings.FetchLevel fetchLevel, String notification, String item, String task, final boolean isWONotif) {
        // The item and task arguments go straight into the filter; fetchLevel is not passed to the
        // rows, which always load at List level.
        return StoreQuery.list(isWONotif ? WO_ENTITY_SET : ENTITY_SET, StoreQuery.query(filter(notification, item, task), "SortNumber, Task"), e -> new NotificationTask(e, isWONotif));
    }

    public String getDisplayableTaskNumber() {
        return getTruncated(Task);
    }

    public String getDisplayableNotificationNum() {
        return getTruncated(Notification);
    }

    /** The number without its leading zeros. */
    public String getTruncated(String number) {
        // The (?!$) lookahead leaves at least one character: 0010 becomes 10, 0000 becomes 0, and
        // null becomes an empty string.
        return number == null ? "" : number.replaceFirst("^0+(?!$)", "");
    }

    public String getLocalEntityResourcePath() {
        // Three-key path (Notification, Item, Task) in the set chosen by setWONotif, with each
        // value rendered by StoreQuery.q.
        return getEntitySetName() + "(Notification=" + StoreQuery.q(Notification) + ",Item=" + StoreQuery.q(Item) + ",Task=" + StoreQuery.q(Task) + ")";
    }

    public ResponseObject SaveToStore(boolean flush) {
        // Must precede the base save. New tasks (Create mode) are posted to the bare set name, and
        // all others address the existing row through getLocalEntityResourcePath.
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

    public void setItem(String item) {
        this.Item = item;
    }

    public String getTask() {
        return Task;
    }

    public void setTask(String task) {
        this.Task = task;
    }

    public String getSortNumber() {
        return SortNumber;
    }

    public void setSortNumber(String sortNumber) {
        this.SortNumber = sortNumber;
    }

    public String getTaskText() {
        return TaskText;
    }

    public void setTaskText(String taskText) {
        this.TaskText = taskText;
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

    public String getTaskCode() {
        return TaskCode;
    }

    public void setTaskCode(String taskCode) {
        this.TaskCode = taskCode;
    }

    public String getTaskCodeText() {
        return TaskCodeText;
    }

    public void setTaskCodeText(String taskCodeText) {
        this.TaskCodeText = taskCodeText;
    }

    public String getCause() {
        return Cause;
    }

    public void setCause(String cause) {
        this.Cause = cause;
    }

    public String getUserStatus() {
        return UserStatus;
    }

    public void setUserStatus(String userStatus) {
        this.UserStatus = userStatus;
    }

    public GregorianCalendar getPlannedStart() {
        return PlannedStart;
    }

    public void setPlannedStart(GregorianCalendar plannedStart) {
        this.PlannedStart = plannedStart;
    }

    public GregorianCalendar getPlannedFinish() {
        return PlannedFinish;
    }

    public void setPlannedFinish(GregorianCalendar plannedFinish) {
        this.PlannedFinish = plannedFinish;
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
