/*
 * Models an InstallEquipmentSet row: a request to place an equipment under a functional location
 * or a superior equipment on an install date. The SaveToStore override fills in a missing TempID
 * and date and picks the resource path by mode before handing over to BaseEntity.SaveToStore. The
 * key path from getLocalEntityResourcePath is built from Equipment and TempID, so both must be set
 * before an update is saved.
 */
package com.jalvetro.myjobcard.types;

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
 * A request to install an equipment at a functional location or superior equipment (InstallEquipmentSet).
 */
public class InstallEquipment extends BaseEntity implements Serializable {
    public static final String ENTITY_SET = "InstallEquipmentSet";
    public static final String ENTITY_TYPE = "ODS_SAP_WM_DLITE_SRV.InstallEquipment";

    private String Equipment;
    private String FunctionalLocation;
    private String SuperiorEquipment;
    private String Item;
    private GregorianCalendar InstallDate;
    private String TempID;

    public InstallEquipment() {
        super();
        setEntitySetName(ENTITY_SET);
        setEntityType(ENTITY_TYPE);
    }

    /**
     * Marked Update because the row was read from the store, so SaveToStore will address it by its
     * key path.
     */
    public InstallEquipment(ODataEntity entity, AppSettings.FetchLevel fetchLevel) {
        setEntitySetName(ENTITY_SET);
        setEntityType(ENTITY_TYPE);
        create(entity, fetchLevel);
        setMode(AppSettings.EntityMode.Update);
    }

    public InstallEquipment(EntityValue entity) {
        setEntitySetName(ENTITY_SET);
        setEntityType(ENTITY_TYPE);
        create(entity);
    }


    @Override
    public ResponseObject SaveToStore(boolean isLastRequest) {
        // A missing TempID is made from ConfigManager.LOCAL_ID followed by the current time in
        // milliseconds, which gives the request a key before the back end has assigned anything.
        if (TempID == null || TempID.isEmpty()) TempID = ConfigManager.LOCAL_ID + System.currentTimeMillis();
        // Without a date, the request is stamped with the current date and time.
        if (InstallDate == null) InstallDate = new GregorianCalendar();
        // A new request is posted to the set itself; in any other mode the existing row is
        // addressed by its key.
        setEntityResourcePath(getMode() == AppSettings.EntityMode.Create ? ENTITY_SET : getLocalEntityResourcePath());
        return super.SaveToStore(isLastRequest);
    }
    /**
     * Builds InstallEquipmentSet(Equipment=...,TempID=...) with each value passed through
     * StoreQuery.q. TempID is part of the key, so changing it after the first save addresses a
     * different row.
     */
    public String getLocalEntityResourcePath() {
        return ENTITY_SET + "(" + "Equipment=" + StoreQuery.q(Equipment) + "," + "TempID=" + StoreQuery.q(TempID) + ")";
    }

    public String getEquipment() {
        return Equipment;
    }

    public void setEquipment(String equipment) {
        this.Equipment = equipment;
    }

    public String getFunctionalLocation() {
        return FunctionalLocation;
    }

    public void setFunctionalLocation(String functionalLocation) {
        this.FunctionalLocation = functionalLocation;
    }

    public String getSuperiorEquipment() {
        return SuperiorEquipment;
    }

    public void setSuperiorEquipment(String superiorEquipment) {
        this.SuperiorEquipment = superiorEquipment;
    }

    public String getItem() {
        return Item;
    }

    public void setItem(String item) {
        this.Item = item;
    }

    public GregorianCalendar getInstallDate() {
        return InstallDate;
    }

    public void setInstallDate(GregorianCalendar installDate) {
        this.InstallDate = installDate;
    }

    public String getTempID() {
        return TempID;
    }

    public void setTempID(String tempID) {
        this.TempID = tempID;
    }

}
