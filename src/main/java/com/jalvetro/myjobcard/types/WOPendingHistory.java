/*
 * Holds one row of WoHistorySet or WoPendingSet as a plain bean with the order's number, type,
 * priority, short text, dates and asset fields. The static getWOHistoryPendingItems reads the rows
 * whose RefOrderNum equals a given order, sorted by WorkOrderNum. It wraps each row through the
 * ODataEntity constructor, which hands the entity to the inherited create at List level and marks
 * the object for Update. The rest of the class is getters and setters with no logic.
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
 * An earlier (WoHistorySet) or open (WoPendingSet) order of the same asset, listed for the order RefOrderNum.
 */
public class WOPendingHistory extends BaseEntity implements Serializable {
    /**
     * The order the row was listed for; getWOHistoryPendingItems filters on this property.
     */
    private String RefOrderNum;
    /**
     * The earlier or open order itself; the list query sorts by this property.
     */
    private String WorkOrderNum;
    private String OrderType;
    private String Priority;
    private String ShortText;
    private GregorianCalendar BasicStartDate;
    private GregorianCalendar BasicFinishDate;
    private GregorianCalendar Startdate;
    private GregorianCalendar TechCompletion;
    private String Equipment;
    private String FuncLocation;

    public WOPendingHistory() {
        super();
    }

    /**
     * Sets Update mode after create, so the object counts as an existing stored row.
     */
    public WOPendingHistory(ODataEntity entity, AppSettings.FetchLevel fetchLevel) {
        create(entity, fetchLevel);
        setMode(AppSettings.EntityMode.Update);
    }

    /**
     * Leaves the mode untouched, unlike the ODataEntity constructor.
     */
    public WOPendingHistory(EntityValue entity) {
        create(entity);
    }


    /** History (isHistory) or pending orders of the order's assets, listed for the order. */
    public static ResponseObject getWOHistoryPendingItems(String workOrderNum, boolean isHistory) {
        // isHistory only picks the entity set; both sets get the same filter and sort. For
        // example, order 4711 with isHistory false lists the WoPendingSet rows with RefOrderNum
        // 4711.
        return StoreQuery.list(isHistory ? "WoHistorySet" : "WoPendingSet", StoreQuery.query("RefOrderNum eq " + StoreQuery.q(workOrderNum), "WorkOrderNum"),
                e -> new WOPendingHistory(e, AppSettings.FetchLevel.List));
    }

    public String getRefOrderNum() {
        return RefOrderNum;
    }

    public void setRefOrderNum(String refOrderNum) {
        this.RefOrderNum = refOrderNum;
    }

    public String getWorkOrderNum() {
        return WorkOrderNum;
    }

    public void setWorkOrderNum(String workOrderNum) {
        this.WorkOrderNum = workOrderNum;
    }

    public String getOrderType() {
        return OrderType;
    }

    public void setOrderType(String orderType) {
        this.OrderType = orderType;
    }

    public String getPriority() {
        return Priority;
    }

    public void setPriority(String priority) {
        this.Priority = priority;
    }

    public String getShortText() {
        return ShortText;
    }

    public void setShortText(String shortText) {
        this.ShortText = shortText;
    }

    public GregorianCalendar getBasicStartDate() {
        return BasicStartDate;
    }

    public void setBasicStartDate(GregorianCalendar basicStartDate) {
        this.BasicStartDate = basicStartDate;
    }

    public GregorianCalendar getBasicFinishDate() {
        return BasicFinishDate;
    }

    public void setBasicFinishDate(GregorianCalendar basicFinishDate) {
        this.BasicFinishDate = basicFinishDate;
    }

    public GregorianCalendar getStartdate() {
        return Startdate;
    }

    public void setStartdate(GregorianCalendar startdate) {
        this.Startdate = startdate;
    }

    public GregorianCalendar getTechCompletion() {
        return TechCompletion;
    }

    public void setTechCompletion(GregorianCalendar techCompletion) {
        this.TechCompletion = techCompletion;
    }

    public String getEquipment() {
        return Equipment;
    }

    public void setEquipment(String equipment) {
        this.Equipment = equipment;
    }

    public String getFuncLocation() {
        return FuncLocation;
    }

    public void setFuncLocation(String funcLocation) {
        this.FuncLocation = funcLocation;
    }

}
