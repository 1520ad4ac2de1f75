/*
 * Models one notification item as read from or written to the local store, in either the plain
 * notification set or the work-order notification set chosen by isWONotif. Every constructor first
 * applies the plain set and type through this(). setWONotif may then switch both before the entity
 * is loaded or the key fields are filled. getNotifItems filters by notification and optional item
 * number and builds each row through the (entity, isWONotif) constructor. SaveToStore uses the
 * bare set name as the resource path for new items and the keyed path otherwise, and getTruncated
 * strips leading zeros for display.
 */
package com.jalvetro.myjobcard.types;

import com.jalvetro.myjobcard.AppSettings;
import com.jalvetro.myjobcard.types.BaseEntity;
import com.jalvetro.myjobcard.util.DliteLogger;
import com.sap.client.odata.v4.EntityValue;
import com.sap.smp.client.odata.ODataEntity;
import java.util.ArrayList;

/**
 * An item of a notification (NotificationItemSet), or of a work-order notification (WONotificationItemCollection) when made with isWONotif.
 */
public class NotificationItem extends BaseEntity {
    public static final String ENTITY_SET = "NotificationItemSet";
    public static final String ENTITY_TYPE = "ODS_SAP_WM_DLITE_SRV.NotificationItem";
    public static final String WO_ENTITY_SET = "WONotificationItemCollection";
    public static final String WO_ENTITY_TYPE = "ODS_SAP_WM_DLITE_SRV.WONotificationItem";

    private String Notification;
    private String Item;
    private String SortNumber;
    private String ShortText;
    private String CatalogType;
    private String CodeGroupParts;
    private String ObjectPartCode;
    private String ObjectPartCodeText;
    private String DamageCodeGroup;
    private String DamageCode;
    private String DamageCodeText;
    private String TempID;
    private String ErrorEntity;

    public NotificationItem() {
        super();
        setEntitySetName(ENTITY_SET);
        setEntityType(ENTITY_TYPE);
    }

    public NotificationItem(ODataEntity entity, AppSettings.FetchLevel fetchLevel) {
        this();
        create(entity, fetchLevel);
    }

    /**
     * Set only by setWONotif, together with the set name and type it implies.
     */
    private boolean isWONotif;

    /**
     * Makes a new, unsaved item. this() stamps the plain set, setWONotif then overrides it when
     * needed, and Create mode makes SaveToStore use the bare set name as the path.
     */
    public NotificationItem(String notification, String item, boolean isWONotif) {
        this();
        setWONotif(isWONotif);
        this.Notification = notification;
        this.Item = item;
        setMode(AppSettings.EntityMode.Create);
    }

    /**
     * The set name and type are switched before create runs, and the entity is always read at
     * FetchLevel.List, whatever the caller needs.
     */
    public NotificationItem(ODataEntity entity, boolean isWONotif) {
        this();
        setWONotif(isWONotif);
        create(entity, AppSettings.FetchLevel.List);
    }

    /** An item of an online notification. */
    public NotificationItem(EntityValue entity) {
        this();
        // Uses the EntityValue overload of create. setWONotif is not called, so the plain set name
        // and type from this() stay.
        create(entity);
    }

    /**
     * Keeps the flag, set name and type in step. It is private and called only from constructors
     * after this(), so its choice is not overwritten by the defaults.
     */
    private void setWONotif(boolean isWONotif) {
        this.isWONotif = isWONotif;
        setEntitySetName(isWONotif ? WO_ENTITY_SET : ENTITY_SET);
        setEntityType(isWONotif ? WO_ENTITY_TYPE : ENTITY_TYPE);
    }

    /** The items of a notification; an item number narrows them to one item ("0000" = the header's). */
    static String filter(String notification, String itemNum, String item) {
        // Every filter starts with the notification. For example, notification 100 with item 0001
        // adds "and Item eq" to the notification term, with both values rendered by StoreQuery.q.
        String filter = "Notification eq " + StoreQuery.q(notification);
        if (itemNum != null && !itemNum.isEmpty()) filter += " and Item eq " + StoreQuery.q(itemNum);
        if (itemNum != null && !itemNum.isEmpty()) filter += " and Item eq " + StoreQuery.q(itemNum);
        return filter;
    }

    public static ResponseObject getNotifItems(final AppSettings.FetchLevel fetchLevel, String notification, String item, final boolean isWONotif) {
        // The caller's item is passed as the filter's item number, and results are sorted by
        // SortNumber, then Item.
        return StoreQuery.list(isWONotif ? WO_ENTITY_SET : ENTITY_SET, StoreQuery.query(filter(notification, item, null), "SortNumber, Item"), e -> new NotificationItem(e, isWONotif));
    }

    public String getDisplayableItemNumber() {
        return getTruncated(Item);
    }

    public String getDisplayableNotificationNum() {
        return getTruncated(Notification);
    }

    /** The number without its leading zeros. */
    public String getTruncated(String number) {
        // The lookahead (?!$) stops the match before the end of the string, so at least one
        // character survives: 00012 becomes 12, 0000 becomes 0, and null becomes an empty string.
        return number == null ? "" : number.replaceFirst("^0+(?!$)", "");
    }

    public String getLocalEntityResourcePath() {
        // Keyed path for an existing item in whichever set setWONotif chose, for example
        // NotificationItemSet(Notification=…,Item=…) with each key rendered by StoreQuery.q.
        return getEntitySetName() + "(Notification=" + StoreQuery.q(Notification) + ",Item=" + StoreQuery.q(Item) + ")";
    }

    public ResponseObject SaveToStore(boolean flush) {
        // This must be set before the base save runs. A new item (Create mode) is saved against
        // the bare set name, and any other mode uses the keyed path from
        // getLocalEntityResourcePath.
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

    public String getSortNumber() {
        return SortNumber;
    }

    public void setSortNumber(String sortNumber) {
        this.SortNumber = sortNumber;
    }

    public String getShortText() {
        return ShortText;
    }

    public void setShortText(String shortText) {
        this.ShortText = shortText;
    }

    public String getCatalogType() {
        return CatalogType;
    }

    public void setCatalogType(String catalogType) {
        this.CatalogType = catalogType;
    }

    public String getCodeGroupParts() {
        return CodeGroupParts;
    }

    public void setCodeGroupParts(String codeGroupParts) {
        this.CodeGroupParts = codeGroupParts;
    }

    public String getObjectPartCode() {
        return ObjectPartCode;
    }

    public void setObjectPartCode(String objectPartCode) {
        this.ObjectPartCode = objectPartCode;
    }

    public String getObjectPartCodeText() {
        return ObjectPartCodeText;
    }

    public void setObjectPartCodeText(String objectPartCodeText) {
        this.ObjectPartCodeText = objectPartCodeText;
    }

    public String getDamageCodeGroup() {
        return DamageCodeGroup;
    }

    public void setDamageCodeGroup(String damageCodeGroup) {
        this.DamageCodeGroup = damageCodeGroup;
    }

    public String getDamageCode() {
        return DamageCode;
    }

    public void setDamageCode(String damageCode) {
        this.DamageCode = damageCode;
    }

    public String getDamageCodeText() {
        return DamageCodeText;
    }

    public void setDamageCodeText(String damageCodeText) {
        this.DamageCodeText = damageCodeText;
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
