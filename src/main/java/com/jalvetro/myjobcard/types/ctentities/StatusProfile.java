/*
 * Loads the user statuses of one order type from StatusProfileSet and filters them in memory for a
 * search box. getStatsProfileList queries by OrderType and orders by UserStatusCode.
 * searchStatusProfile narrows a list the caller has already loaded, without querying again, and a
 * transient selected flag lets a screen mark entries.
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
 * A user status of an order type's status profile (StatusProfileSet).
 */
public class StatusProfile extends BaseEntity implements Serializable {
    public static final String ENTITY_SET = "StatusProfileSet";
    public static final String ENTITY_TYPE = "ODS_SAP_MD_LV_SRV.StatusProfile";

    private String OrderType;
    private String UserStatusCode;
    private String StatusCode;
    private String StatusDescription;

    public StatusProfile() {
        super();
        setEntitySetName(ENTITY_SET);
        setEntityType(ENTITY_TYPE);
    }

    public StatusProfile(ODataEntity entity, AppSettings.FetchLevel fetchLevel) {
        setEntitySetName(ENTITY_SET);
        setEntityType(ENTITY_TYPE);
        create(entity, fetchLevel);
        setMode(AppSettings.EntityMode.Update);
    }

    public StatusProfile(EntityValue entity) {
        setEntitySetName(ENTITY_SET);
        setEntityType(ENTITY_TYPE);
        create(entity);
    }


    /**
     * Transient, so it is not kept when the object is serialized, and it starts false on every new
     * instance.
     */
    private transient boolean selected;

    public static ArrayList<StatusProfile> getStatsProfileList(String orderType) {
        return StoreQuery.items(StoreQuery.list(ENTITY_SET, StoreQuery.query("OrderType eq " + StoreQuery.q(orderType), "UserStatusCode"), e -> new StatusProfile(e, AppSettings.FetchLevel.List)));
    }

    /** The statuses whose code or description (as the option says) contain the text. */
    public static ArrayList<StatusProfile> searchStatusProfile(String text, String option, ArrayList<StatusProfile> list) {
        ArrayList<StatusProfile> result = new ArrayList<>();
        // A null list yields an empty list, never null.
        if (list == null) return result;
        // The search text is trimmed and lower-cased. Null or blank text matches every status, so
        // an empty search box returns the whole list in its original order.
        String search = text == null ? "" : text.trim().toLowerCase();
        // Any option that contains "desc", in any case, searches the description. Every other
        // option, null included, searches the codes.
        boolean byDescription = option != null && option.toLowerCase().contains("desc");
        for (StatusProfile p : list) {
            // A code search joins StatusCode and UserStatusCode with a space. For example, "E0001"
            // and "INPR" give "E0001 INPR", which matches a search for "inpr" or for "0001 in".
            String value = byDescription ? p.getStatusDescription() : p.getStatusCode() + " " + p.getUserStatusCode();
            if (search.isEmpty() || (value != null && value.toLowerCase().contains(search))) result.add(p);
        }
        return result;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getOrderType() {
        return OrderType;
    }

    public void setOrderType(String orderType) {
        this.OrderType = orderType;
    }

    public String getUserStatusCode() {
        return UserStatusCode;
    }

    public void setUserStatusCode(String userStatusCode) {
        this.UserStatusCode = userStatusCode;
    }

    public String getStatusCode() {
        return StatusCode;
    }

    public void setStatusCode(String statusCode) {
        this.StatusCode = statusCode;
    }

    public String getStatusDescription() {
        return StatusDescription;
    }

    public void setStatusDescription(String statusDescription) {
        this.StatusDescription = statusDescription;
    }

}
