/*
 * Reads and writes the note lines of a notification and of its items, causes, tasks and
 * activities, in either the plain or the work-order long-text set. The private read builds the
 * query for one object, and the public getters map their arguments onto it. SendLongText counts
 * the lines already stored through read, fills this instance as the next line and saves it offline
 * or online depending on the online flag. The set and type chosen in SendLongText overwrite those
 * from the constructor, so one instance can write to either set.
 */
package com.jalvetro.myjobcard.types;

import com.jalvetro.myjobcard.AppSettings;
import com.jalvetro.myjobcard.types.BaseEntity;
import com.jalvetro.myjobcard.util.ConfigManager;
import com.jalvetro.myjobcard.util.DliteLogger;
import com.sap.smp.client.odata.ODataEntity;
import java.util.ArrayList;

/**
 * One line of a note (long text) of a notification, or of its item, cause, task or activity (NotificationLongTextSet,
 * or WONotificationLongTextSet for work-order notifications). ObjectType says which object; ObjectNum is its number
 * (item, item + cause, task or activity; empty for the header).
 */
public class NotifLongText extends BaseEntity {
    public static final String ENTITY_SET = "NotificationLongTextSet";
    public static final String ENTITY_TYPE = "ODS_SAP_WM_DLITE_SRV.NotificationLongText";
    public static final String WO_ENTITY_SET = "WONotificationLongTextSet";
    public static final String WO_ENTITY_TYPE = "ODS_SAP_WM_DLITE_SRV.WONotificationLongText";

    private String Notification;
    private String ObjectType;
    private String ObjectNum;
    private String Item;
    private String LineNum;
    private String TextLine;
    private String TempID;

    public NotifLongText() {
        super();
        setEntitySetName(ENTITY_SET);
        setEntityType(ENTITY_TYPE);
    }

    /**
     * Goes through this(), so lines read with this constructor always carry the plain set and
     * type.
     */
    public NotifLongText(ODataEntity entity, AppSettings.FetchLevel fetchLevel) {
        this();
        create(entity, fetchLevel);
    }

    /**
     * The ObjectType values stored on each line; objectType maps a fetch type onto them.
     */
    public static final String HEADER = "HEADER", ITEM = "ITEM", CAUSE = "CAUSE", TASK = "TASK", ACTIVITY = "ACTIVITY";

    /**
     * Chooses between saveToOnlineStore and the offline SaveToStore in SendLongText; it stays
     * false unless setOnline is called.
     */
    private boolean online;

    /**
     * Overwrites the plain set and type from this() when isWONotif is true, and builds the line at
     * the List fetch level.
     */
    public NotifLongText(ODataEntity entity, boolean isWONotif) {
        this();
        setEntitySetName(isWONotif ? WO_ENTITY_SET : ENTITY_SET);
        setEntityType(isWONotif ? WO_ENTITY_TYPE : ENTITY_TYPE);
        create(entity, AppSettings.FetchLevel.List);
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    /**
     * A fetch type belongs to a work-order notification when its enum name starts with "WO", e.g.
     * WONotificationTasks; null counts as a plain notification.
     */
    private static boolean isWO(ConfigManager.Fetch_Object_Type type) {
        return type != null && type.name().startsWith("WO");
    }

    /**
     * Plain and WO variants map to the same ObjectType. Null and every other type, the
     * notification header included, give HEADER.
     */
    private static String objectType(ConfigManager.Fetch_Object_Type type) {
        if (type == null) return HEADER;
        switch (type) {
            case NotificationItems: case WONotificationItems: return ITEM;
            case NotificationItemCauses: case WONotificationItemCauses: return CAUSE;
            case NotificationTasks: case WONotificationTasks: return TASK;
            case NotificationActivity: case WONotificationActivity: return ACTIVITY;
            default: return HEADER;
        }
    }

    /**
     * Filters by notification and ObjectType, and by ObjectNum only when one is given, so a null
     * or empty objectNum matches the lines of every object of that type. Lines come sorted by
     * LineNum.
     */
    private static ResponseObject read(String notification, String objectType, String objectNum, final boolean isWONotif) {
        String filter = "Notification eq " + StoreQuery.q(notification) + " and ObjectType eq " + StoreQuery.q(objectType);
        if (objectNum != null && !objectNum.isEmpty()) filter += " and ObjectNum eq " + StoreQuery.q(objectNum);
        return StoreQuery.list(isWONotif ? WO_ENTITY_SET : ENTITY_SET, StoreQuery.query(filter, "LineNum"), e -> new NotifLongText(e, isWONotif));
    }

    /** Header notes of a notification, a work-order notification or a historical one. */
    public static ResponseObject getLongTexts(String notification, ConfigManager.Fetch_Object_Type type) {
        // Only the work-order choice comes from the type; the header ObjectType is always used and
        // ObjectNum is not filtered.
        return read(notification, HEADER, null, isWO(type));
    }

    public static ResponseObject getItemLongTexts(String notification, String item, boolean isWONotif) {
        return read(notification, ITEM, item, isWONotif);
    }

    public static ResponseObject getItemsCauseLongTexts(String notification, String cause, String item, boolean isWONotif) {
        // The cause key is the item followed by the cause, e.g. item "0001" and cause "0002" give
        // ObjectNum "00010002"; a null part counts as empty.
        return read(notification, CAUSE, (item == null ? "" : item) + (cause == null ? "" : cause), isWONotif);
    }

    public static ResponseObject getTaskLongTexts(String notification, String task, String item, boolean isWONotif) {
        return read(notification, TASK, task, isWONotif);
    }

    public static ResponseObject getActivityLongTexts(String notification, String activity, String item, boolean isWONotif) {
        return read(notification, ACTIVITY, activity, isWONotif);
    }

    /** Adds the text as the next note line of the object, to the offline store or (setOnline) to the back end. */
    public ResponseObject SendLongText(String text, String notification, String objectNum, String item, ConfigManager.Fetch_Object_Type type,
                                       String tempId, boolean isWONotif, boolean isHeader) {
        try {
            String objectType = isHeader ? HEADER : objectType(type);
            boolean wo = isWONotif || isWO(type);
            // The lines already stored for this object, read from the same set the new line goes
            // to, decide the next line number.
            int lines = StoreQuery.items(read(notification, objectType, objectNum, wo)).size();
            setEntitySetName(wo ? WO_ENTITY_SET : ENTITY_SET);
            setEntityType(wo ? WO_ENTITY_TYPE : ENTITY_TYPE);
            Notification = notification;
            ObjectType = objectType;
            // Null object and item numbers are stored as empty strings, matching the empty
            // ObjectNum of header lines.
            ObjectNum = objectNum == null ? "" : objectNum;
            Item = item == null ? "" : item;
            // Line numbers are four digits, zero-padded, e.g. three existing lines give "0004".
            // Locale.ROOT keeps the digits ASCII whatever the device locale.
            LineNum = String.format(java.util.Locale.ROOT, "%04d", lines + 1);
            TextLine = text;
            TempID = tempId;
            // Always Create, so each call appends a new line rather than changing one.
            setMode(AppSettings.EntityMode.Create);
            if (online) return saveToOnlineStore();
            // An offline save posts to the chosen set itself.
            setEntityResourcePath(getEntitySetName());
            return SaveToStore(true);
        } catch (Exception ex) {
            DliteLogger.WriteLog(NotifLongText.class, AppSettings.LogLevel.Error, ex.getMessage());
            return new ResponseObject(ConfigManager.Status.Error, ex.getMessage(), null);
        }
    }

    /** Adds the text as a header note of the notification. */
    public ResponseObject SendNotificationText(String text, String notification, String tempId, boolean flush) {
        // Writes a header line of a plain notification with an empty ObjectNum and item "0000".
        return SendLongText(text, notification, "", "0000", ConfigManager.Fetch_Object_Type.Notification, tempId, false, true);
    }

    @Override
    public String toString() {
        // Shows the line's text, or an empty string, so a list of lines displays their text.
        return TextLine == null ? "" : TextLine;
    }

    public String getNotification() {
        return Notification;
    }

    public void setNotification(String notification) {
        this.Notification = notification;
    }

    public String getObjectType() {
        return ObjectType;
    }

    public void setObjectType(String objectType) {
        this.ObjectType = objectType;
    }

    public String getObjectNum() {
        return ObjectNum;
    }

    public void setObjectNum(String objectNum) {
        this.ObjectNum = objectNum;
    }

    public String getItem() {
        return Item;
    }

    public void setItem(String item) {
        this.Item = item;
    }

    public String getLineNum() {
        return LineNum;
    }

    public void setLineNum(String lineNum) {
        this.LineNum = lineNum;
    }

    public String getTextLine() {
        return TextLine;
    }

    public void setTextLine(String textLine) {
        this.TextLine = textLine;
    }

    public String getTempID() {
        return TempID;
    }

    public void setTempID(String tempID) {
        this.TempID = tempID;
    }

}
