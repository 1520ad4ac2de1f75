/*
 * Wraps one ErrorArchive entry, and through the static getAffectedEntityObject turns its
 * AffectedEntity key path into a typed entity read from a given store. The constructor fills the
 * entry through the inherited create at the All fetch level. appStoreId and affectedEntity are not
 * touched by it and stay null until setAppStoreId and setObjectDetails are called.
 */
package com.jalvetro.myjobcard.types;

import com.jalvetro.myjobcard.AppSettings;
import com.jalvetro.myjobcard.data.DataHelper;
import com.jalvetro.myjobcard.types.appsettings.AppStoreSet;
import com.jalvetro.myjobcard.util.DliteLogger;
import com.sap.smp.client.odata.ODataEntity;

/**
 * One entry of a store's ErrorArchive: a queued request the backend refused, with the entity it
 * was about (AffectedEntity, a key path) mapped back to its entity type.
 */
public class ErrorObject extends BaseEntity {

    private Long RequestID;
    private String RequestMethod;
    private String RequestURL;
    private String RequestBody;
    private Integer HTTPStatusCode;
    private String Message;
    private String AffectedEntity;

    private String appStoreId;
    private BaseEntity affectedEntity;

    public ErrorObject(ODataEntity entity) {
        create(entity, AppSettings.FetchLevel.All);
    }

    /**
     * Reads the entity an error entry names from the store and builds the matching type: work
     * order, operation, component, component issue, equipment install or dismantle. Null when the
     * entity cannot be read or has no such type.
     */
    public static BaseEntity getAffectedEntityObject(ODataEntity errorEntity, AppStoreSet store) {
        try {
            // The property may be missing from the entry, so it is checked before getValue is
            // called on it.
            Object path = errorEntity.getProperties().get("AffectedEntity") == null ? null
                    : errorEntity.getProperties().get("AffectedEntity").getValue();
            // A missing or empty path means the entry names no entity, so nothing is read.
            if (path == null || String.valueOf(path).isEmpty()) return null;
            ResponseObject response = DataHelper.getInstance().getEntities(String.valueOf(path), store);
            // A failed read, or one whose content is not a single entity (a collection, for
            // example), yields null.
            if (response.isError() || !(response.Content() instanceof ODataEntity)) return null;
            ODataEntity entity = (ODataEntity) response.Content();
            String set = String.valueOf(path);
            // The set name is the path up to the key's opening parenthesis, e.g. WOHeaderSet('1')
            // gives WOHeaderSet. A path without a parenthesis, or with one at index 0, is used
            // whole.
            if (set.indexOf('(') > 0) set = set.substring(0, set.indexOf('('));
            BaseEntity result;
            // Matched in lower case, so the case of the set name in the path does not matter;
            // every other set gives null.
            switch (set.toLowerCase()) {
                case "woheaderset": result = new WorkOrder(entity, AppSettings.FetchLevel.Single); break;
                case "wooperationset": result = new Operation(entity, AppSettings.FetchLevel.Single); break;
                case "wocomponentset": result = new Components(entity, AppSettings.FetchLevel.Single); break;
                case "wocomponentissueset": result = new WOComponentIssue(entity, AppSettings.FetchLevel.Single); break;
                case "installequipmentset": result = new InstallEquipment(entity, AppSettings.FetchLevel.Single); break;
                case "dismantleequipmentset": result = new DismantleEquipment(entity, AppSettings.FetchLevel.Single); break;
                default: return null;
            }
            // The result is tied to the exact path it was read from and marked Update, because the
            // entity already exists in the store.
            result.setEntitySetName(set);
            result.setEntityType(entity.getEntityType());
            result.setEntityResourcePath(String.valueOf(path));
            result.setMode(AppSettings.EntityMode.Update);
            return result;
        } catch (Exception ex) {
            DliteLogger.WriteLog(ErrorObject.class, AppSettings.LogLevel.Error, ex.getMessage());
            return null;
        }
    }

    public void setObjectDetails(BaseEntity affectedEntity) {
        this.affectedEntity = affectedEntity;
    }

    public BaseEntity getAffectedEntity() {
        return affectedEntity;
    }

    public String getAppStoreId() {
        return appStoreId;
    }

    public void setAppStoreId(String appStoreId) {
        this.appStoreId = appStoreId;
    }

    public String getRequestURL() {
        return RequestURL;
    }

    public String getRequestMethod() {
        return RequestMethod;
    }

    public String getMessage() {
        return Message;
    }

    public Integer getHTTPStatusCode() {
        return HTTPStatusCode;
    }
}
