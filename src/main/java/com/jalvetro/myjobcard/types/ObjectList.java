/*
 * Wraps one WoObjectSet row that links a work order and counter to an equipment, functional
 * location, material with serial number, or notification. getObjects reads every row of one work
 * order, ordered by Counter, and builds each through the ODataEntity constructor, which loads the
 * fields and then marks the object for update. No constructor here calls setEntitySetName or
 * setEntityType, unlike the notification types.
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
 * An object (equipment, functional location, material, notification) of a work order (WoObjectSet).
 */
public class ObjectList extends BaseEntity implements Serializable {
    private String WorkOrderNum;
    private String Counter;
    private String ObjectNumber;
    private String Equipment;
    private String FunctionalLoc;
    private String Material;
    private String SerialNumber;
    private String Notification;
    private String Description;

    public ObjectList() {
        super();
    }

    /**
     * The mode is set after create, so an object read from the store is treated as an existing row
     * rather than a new one.
     */
    public ObjectList(ODataEntity entity, AppSettings.FetchLevel fetchLevel) {
        create(entity, fetchLevel);
        setMode(AppSettings.EntityMode.Update);
    }

    public ObjectList(EntityValue entity) {
        // Uses the EntityValue overload of create and leaves the mode as the base class sets it.
        create(entity);
    }


    public static ResponseObject getObjects(String workOrderNum) {
        // The set name is written inline here. The filter matches one work order, and each row
        // loads at FetchLevel.List.
        return StoreQuery.list("WoObjectSet", StoreQuery.query("WorkOrderNum eq " + StoreQuery.q(workOrderNum), "Counter"), e -> new ObjectList(e, AppSettings.FetchLevel.List));
    }

    public String getWorkOrderNum() {
        return WorkOrderNum;
    }

    public void setWorkOrderNum(String workOrderNum) {
        this.WorkOrderNum = workOrderNum;
    }

    public String getCounter() {
        return Counter;
    }

    public void setCounter(String counter) {
        this.Counter = counter;
    }

    public String getObjectNumber() {
        return ObjectNumber;
    }

    public void setObjectNumber(String objectNumber) {
        this.ObjectNumber = objectNumber;
    }

    public String getEquipment() {
        return Equipment;
    }

    public void setEquipment(String equipment) {
        this.Equipment = equipment;
    }

    public String getFunctionalLoc() {
        return FunctionalLoc;
    }

    public void setFunctionalLoc(String functionalLoc) {
        this.FunctionalLoc = functionalLoc;
    }

    public String getMaterial() {
        return Material;
    }

    public void setMaterial(String material) {
        this.Material = material;
    }

    public String getSerialNumber() {
        return SerialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.SerialNumber = serialNumber;
    }

    public String getNotification() {
        return Notification;
    }

    public void setNotification(String notification) {
        this.Notification = notification;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        this.Description = description;
    }

}
