/*
 * Keeps the logged-on user's settings, stored as name/value rows in AppUserTableSet, in a static
 * map shared across the process. getUserDetails reads the rows whose EnteredBy is the upper-cased
 * AppSettings.strUser and keys them by upper-cased setting name. It then copies first and last
 * name into AppSettings. The typed getters all go through get, which starts that load when nothing
 * is loaded yet. resetUserDetails empties the map, so the next getter reads the store again.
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
import java.util.HashMap;

/**
 * A setting of a user (AppUserTableSet of the user store): plant, work centre, personnel number, role ...
 * The logged-on user's settings are loaded by getUserDetails.
 */
public class UserTable extends BaseEntity implements Serializable {
    public static final String ENTITY_SET = "AppUserTableSet";
    public static final String ENTITY_TYPE = "ODS_SAP_APPSETTINGS_SRV.AppUserTable";

    private String EnteredBy;
    private String SettingName;
    private String SettingValue;

    public UserTable() {
        super();
        setEntitySetName(ENTITY_SET);
        setEntityType(ENTITY_TYPE);
    }

    public UserTable(ODataEntity entity, AppSettings.FetchLevel fetchLevel) {
        setEntitySetName(ENTITY_SET);
        setEntityType(ENTITY_TYPE);
        create(entity, fetchLevel);
        setMode(AppSettings.EntityMode.Update);
    }

    public UserTable(EntityValue entity) {
        setEntitySetName(ENTITY_SET);
        setEntityType(ENTITY_TYPE);
        create(entity);
    }


    /**
     * Both fields are replaced as a whole, by getUserDetails and resetUserDetails. loaded turns
     * true only after a read that did not fail.
     */
    private static HashMap<String, String> userDetails = new HashMap<>();
    private static boolean loaded = false;

    /** Loads the settings of the logged-on user (AppSettings.strUser) from the user store. */
    public static ResponseObject getUserDetails() {
        // A null user is sent as an empty EnteredBy, and no ordering is requested.
        ResponseObject response = StoreQuery.list(ENTITY_SET, StoreQuery.query("EnteredBy eq " + StoreQuery.q(AppSettings.strUser == null ? "" : AppSettings.strUser.toUpperCase()), null),
                e -> new UserTable(e, AppSettings.FetchLevel.List));
        // On error, the map and loaded are left as they were. If loaded was false, the next get
        // call tries the read again.
        if (response.isError()) return response;
        HashMap<String, String> details = new HashMap<>();
        for (UserTable row : StoreQuery.<UserTable>items(response)) {
            // Names are upper-cased to match the getters' keys. A null name is kept under "", and
            // when a name repeats, the last row's value wins.
            details.put(row.getSettingName() == null ? "" : row.getSettingName().toUpperCase(), row.getSettingValue());
        }
        // The new map is swapped in and loaded is set before the name getters below run. Those
        // calls therefore read this map and do not start another load.
        userDetails = details;
        loaded = true;
        AppSettings.userFirstName = getUserFirstName();
        AppSettings.userLastName = getUserLastName();
        return new ResponseObject(ConfigManager.Status.Success, "", details);
    }

    public static void resetUserDetails() {
        userDetails = new HashMap<>();
        loaded = false;
    }

    /** A setting of the user; the settings are loaded on first use when the user store was not read yet. */
    private static String get(String name) {
        // Without a user name, nothing is read and every getter returns "". After a failed read,
        // loaded stays false, so each getter call queries the store again.
        if (!loaded && AppSettings.strUser != null && !AppSettings.strUser.isEmpty()) getUserDetails();
        String value = userDetails.get(name);
        // A missing setting gives "" rather than null.
        return value == null ? "" : value;
    }

    public static String getUserFirstName() {
        return get("FIRSTNAME");
    }

    public static String getUserLastName() {
        return get("LASTNAME");
    }

    public static String getUserPersonnelNumber() {
        return get("PERSONNELNO");
    }

    public static String getUserPlant() {
        return get("PLANT");
    }

    public static String getUserWorkCenter() {
        return get("WORKCENTER");
    }

    public static String getUserBusArea() {
        return get("BUSAREA");
    }

    public static String getUserCntrlArea() {
        return get("CNTRLAREA");
    }

    public static String getUserRoleId() {
        return get("ROLEID");
    }

    /** A user with a row for the supervisor role (ConfigManager.USER_ROLE_SUPERVISOR). */
    public static boolean isSupervisor() {
        // The role constant is upper-cased to match the map's keys. If it is null or empty, no
        // user counts as a supervisor.
        String role = ConfigManager.USER_ROLE_SUPERVISOR == null ? "" : ConfigManager.USER_ROLE_SUPERVISOR.toUpperCase();
        String roleId = getUserRoleId();
        // The user counts as a supervisor when a setting row is named after the role, or when
        // ROLEID equals the role (ignoring case). getUserRoleId runs first, so the map is loaded
        // before containsKey looks at it.
        return !role.isEmpty() && (userDetails.containsKey(role) || role.equalsIgnoreCase(roleId));
    }

    public String getEnteredBy() {
        return EnteredBy;
    }

    public void setEnteredBy(String enteredBy) {
        this.EnteredBy = enteredBy;
    }

    public String getSettingName() {
        return SettingName;
    }

    public void setSettingName(String settingName) {
        this.SettingName = settingName;
    }

    public String getSettingValue() {
        return SettingValue;
    }

    public void setSettingValue(String settingValue) {
        this.SettingValue = settingValue;
    }

}
