/*
 * Maps NotificationTypeSet rows, each a notification type with a description and an order type,
 * and reads them either for pick lists or as entities. In getNotificationTypes the fetch level
 * decides whether StoreQuery.spinner or StoreQuery.list builds the response from the same query.
 * getNotificationType reads one type key at Single fetch level. Constructors name the set and type
 * before create fills the fields, and the ODataEntity form then sets Update mode.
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
 * A notification type and the order type it leads to (NotificationTypeSet).
 */
public class NotificationType extends BaseEntity implements Serializable {
    public static final String ENTITY_SET = "NotificationTypeSet";
    public static final String ENTITY_TYPE = "ODS_SAP_MD_LV_SRV.NotificationType";

    private String NotifictnType;
    private String Description;
    private String OrderType;

    public NotificationType() {
        super();
        setEntitySetName(ENTITY_SET);
        setEntityType(ENTITY_TYPE);
    }

    public NotificationType(ODataEntity entity, AppSettings.FetchLevel fetchLevel) {
        setEntitySetName(ENTITY_SET);
        setEntityType(ENTITY_TYPE);
        create(entity, fetchLevel);
        setMode(AppSettings.EntityMode.Update);
    }

    public NotificationType(EntityValue entity) {
        setEntitySetName(ENTITY_SET);
        setEntityType(ENTITY_TYPE);
        create(entity);
    }


    /** With ListSpinner a pick list (SpinnerItem), else the NotificationType entities; for an order type when given. */
    public static ResponseObject getNotificationTypes(String orderType, AppSettings.FetchLevel fetchLevel) {
        // A null or empty order type gives an empty filter string, so all notification types are
        // read; otherwise only the rows with that order type are read. NotifictnType is the second
        // query argument in both cases.
        String query = StoreQuery.query(orderType == null || orderType.isEmpty() ? "" : "OrderType eq " + StoreQuery.q(orderType), "NotifictnType");
        // ListSpinner returns items with NotifictnType as id and Description as text. Any other
        // level, null included, builds entities and passes that same level on to each constructor.
        if (fetchLevel == AppSettings.FetchLevel.ListSpinner) return StoreQuery.spinner(ENTITY_SET, query, "NotifictnType", "Description");
        return StoreQuery.list(ENTITY_SET, query, e -> new NotificationType(e, fetchLevel));
    }

    /** Content: ArrayList of NotificationType with the type. */
    public static ResponseObject getNotificationType(String notificationType) {
        // The result is still a list response, filtered on the type key, with null as the second
        // query argument, whereas getNotificationTypes passes NotifictnType there.
        return StoreQuery.list(ENTITY_SET, StoreQuery.query("NotifictnType eq " + StoreQuery.q(notificationType), null), e -> new NotificationType(e, AppSettings.FetchLevel.Single));
    }

    public String getNotifictnType() {
        return NotifictnType;
    }

    public void setNotifictnType(String notifictnType) {
        this.NotifictnType = notifictnType;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        this.Description = description;
    }

    public String getOrderType() {
        return OrderType;
    }

    public void setOrderType(String orderType) {
        this.OrderType = orderType;
    }

}
