package com.jalvetro.myjobcard.types.appsettings;

import com.jalvetro.myjobcard.AppSettings;
import com.jalvetro.myjobcard.data.DataHelper;
import com.jalvetro.myjobcard.types.BaseEntity;
import com.jalvetro.myjobcard.types.ResponseObject;
import com.jalvetro.myjobcard.types.ctentities.UserTable;
import com.jalvetro.myjobcard.util.DliteLogger;
import com.sap.smp.client.odata.ODataEntity;

import java.util.HashMap;
import java.util.List;

/**
 * One row of ApplicationFeatureSet: a feature switched on ("X") or off for a user role. A feature
 * the user's role has no row for stays on.
 */
public class AppFeature extends BaseEntity {

    private String RoleID;
    private String Feature;
    private String Active;

    /** Feature name (lower case) to active, for the current user's role. */
    private static HashMap<String, Boolean> roleFeatures = new HashMap<>();

    public AppFeature(ODataEntity entity, AppSettings.FetchLevel fetchLevel) {
        create(entity, fetchLevel);
    }

    /** Reads the features of the current user's role from the application-settings store. */
    public static void setUserRoleFeatures() {
        try {
            String role = UserTable.getUserRoleId();
            String path = "ApplicationFeatureSet";
            if (role != null && !role.isEmpty()) path += "?$filter=RoleID eq '" + role.replace("'", "''") + "'";
            ResponseObject response = DataHelper.getInstance().getEntities(path, new AppStoreSet());
            if (!response.isError()) {
                HashMap<String, Boolean> features = new HashMap<>();
                for (ODataEntity entity : (List<ODataEntity>) response.Content()) {
                    AppFeature feature = new AppFeature(entity, AppSettings.FetchLevel.All);
                    if (feature.getFeature() == null) continue;
                    String key = feature.getFeature().toLowerCase();
                    // Without a role every role's rows are read; any active row turns the feature on.
                    features.put(key, feature.isActive() || Boolean.TRUE.equals(features.get(key)));
                }
                roleFeatures = features;
            }
        } catch (Exception ex) {
            DliteLogger.WriteLog(AppFeature.class, AppSettings.LogLevel.Error, ex.getMessage());
        }
    }

    public static boolean isFeatureActive(AppSettings.AppFeature feature) {
        if (feature == null || feature == AppSettings.AppFeature.None) return true;
        Boolean active = roleFeatures.get(feature.name().toLowerCase());
        return active == null || active;
    }

    public boolean isActive() {
        return Active != null && Active.equalsIgnoreCase("X");
    }

    public String getRoleID() {
        return RoleID;
    }

    public void setRoleID(String roleID) {
        RoleID = roleID;
    }

    public String getFeature() {
        return Feature;
    }

    public void setFeature(String feature) {
        Feature = feature;
    }

    public String getActive() {
        return Active;
    }

    public void setActive(String active) {
        Active = active;
    }
}
