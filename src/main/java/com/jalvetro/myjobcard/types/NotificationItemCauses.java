/*
 * Models one cause attached to a notification item, stored in the plain notification set or the
 * work-order notification set as chosen by isWONotif. Constructors apply the plain set and type
 * through this(), and setWONotif may switch both before loading or filling keys. getItemCauses
 * narrows by notification, optional item and optional cause, orders by SortNumber then Cause, and
 * builds each row with the (entity, isWONotif) constructor. SaveToStore picks a bare-set or
 * three-key resource path depending on whether the cause is new.
 */
package com.jalvetro.myjobcard.types;

import com.jalvetro.myjobcard.AppSettings;
import com.jalvetro.myjobcard.types.BaseEntity;
import com.jalvetro.myjobcard.util.DliteLogger;
import com.sap.smp.client.odata.ODataEntity;
import java.util.ArrayList;

/**
 * A cause of a notification item (NotificationItemCauseSet), or of a work-order notification (WONotificationItemCausesCollection) when made with isWONotif.
 */
public class NotificationItemCauses extends BaseEntity {
    public static final String ENTITY_SET = "NotificationItemCauseSet";
    public static final String ENTITY_TYPE = "ODS_SAP_WM_DLITE_SRV.NotificationItemCause";
    public static final String WO_ENTITY_SET = "WONotificationItemCausesCollection";
    public static final String WO_ENTITY_TYPE = "ODS_SAP_WM_DLITE_SRV.WONotificationItemCause";

    private String Notification;
    private String Item;
    private String Cause;
    private String SortNumber;
    private String CauseText;
    private String CatalogType;
    private String CodeGroup;
    private String CauseCode;
    private String CauseCodeText;
    private String TempID;
    private String ErrorEntity;

    public NotificationItemCauses() {
        super();
        setEntitySetName(ENTITY_SET);
        setEntityType(ENTITY_TYPE);
    }

    public NotificationItemCauses(ODataEntity entity, AppSettings.FetchLevel fetchLevel) {
        this();
        create(entity, fetchLevel);
    }

    /**
     * Set only by setWONotif, alongside the matching set name and type.
     */
    private boolean isWONotif;

    /**
     * Makes a new, unsaved cause. Only Notification and Cause are filled here, so Item has to be
     * set before saving if it belongs in the key. Create mode makes SaveToStore use the bare set
     * name.
     */
    public NotificationItemCauses(String notification, String cause, boolean isWONotif) {
        this();
        setWONotif(isWONotif);
        this.Notification = notification;
        this.Cause = cause;
        setMode(AppSettings.EntityMode.Create);
    }

    /**
     * The set and type are switched before create runs, and loading always uses FetchLevel.List.
     */
    public NotificationItemCauses(ODataEntity entity, boolean isWONotif) {
        this();
        setWONotif(isWONotif);
        create(entity, AppSettings.FetchLevel.List);
    }

    /**
     * Keeps the flag, set name and type consistent. It is private and called only from
     * constructors after this(), so the defaults cannot undo it.
     */
    private void setWONotif(boolean isWONotif) {
        this.isWONotif = isWONotif;
        setEntitySetName(isWONotif ? WO_ENTITY_SET : ENTITY_SET);
        setEntityType(isWONotif ? WO_ENTITY_TYPE : ENTITY_TYPE);
    }

    /** The causes of a notification; an item number narrows them to one item ("0000" = the header's). */
    static String filter(String notification, String itemNum, String cause) {
        // Each optional part is added only when it is non-null and non-empty. Item 0001 and cause
        // 0002 give three terms joined by "and", while null or empty values for both leave the
        // notification term alone and return every cause of the notification.
        String filter = "Notification eq " + StoreQuery.q(notification);
        if (itemNum != null && !itemNum.isEmpty()) filter += " and Item eq " + StoreQuery.q(itemNum);
        if (cause != null && !cause.isEmpty()) filter += " and Cause eq " + StoreQuery.q(cause);
        return filter;
    }

    public static ResponseObject getItemCauses(final AppSettings.FetchLevel fetchLevel, String notification, String item, String cause, final boolean isWONotif) {
        // Passes item and cause straight into the filter; fetchLevel is not forwarded to the rows.
        return StoreQuery.list(isWONotif ? WO_ENTITY_SET : ENTITY_SET, StoreQuery.query(filter(notification, item, cause), "SortNumber, Cause"), e -> new NotificationItemCauses(e, isWONotif));
    }

    public String getDisplayableCauseNumber() {
        return getTruncated(Cause);
    }

    public String getDisplayableNotificationNum() {
        return getTruncated(Notification);
    }

    /** The number without its leading zeros. */
    public String getTruncated(String number) {
        // (?!$) keeps the last character, so 0003 becomes 3, 0000 becomes 0, and null becomes an
        // empty string.
        return number == null ? "" : number.replaceFirst("^0+(?!$)", "");
    }

    public String getLocalEntityResourcePath() {
        // Three-part key in whichever set setWONotif chose: Notification, Item and Cause, each
        // rendered by StoreQuery.q.
        return getEntitySetName() + "(Notification=" + StoreQuery.q(Notification) + ",Item=" + StoreQuery.q(Item) + ",Cause=" + StoreQuery.q(Cause) + ")";
    }

    public ResponseObject SaveToStore(boolean flush) {
        // Set before the base save. Create mode targets the bare set name so a new row is added,
        // and any other mode targets the keyed path of the existing row.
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

    public String getCause() {
        return Cause;
    }

    public void setCause(String cause) {
        this.Cause = cause;
    }

    public String getSortNumber() {
        return SortNumber;
    }

    public void setSortNumber(String sortNumber) {
        this.SortNumber = sortNumber;
    }

    public String getCauseText() {
        return CauseText;
    }

    public void setCauseText(String causeText) {
        this.CauseText = causeText;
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

    public String getCauseCode() {
        return CauseCode;
    }

    public void setCauseCode(String causeCode) {
        this.CauseCode = causeCode;
    }

    public String getCauseCodeText() {
        return CauseCodeText;
    }

    public void setCauseCodeText(String causeCodeText) {
        this.CauseCodeText = causeCodeText;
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
