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
    private Edm.String RefOrderNum;
    private Edm.String WorkOrderNum;
    private Edm.String OrderType;
    private Edm.String Priority;
    private Edm.String ShortText;
    private Edm.DateTime BasicStartDate;
    private Edm.DateTime BasicFinishDate;
    private Edm.DateTime Startdate;
    private Edm.DateTime TechCompletion;
    private Edm.String Equipment;
    private Edm.String FuncLocation;

    public WOPendingHistory() {
        super();
    }

    public WOPendingHistory(ODataEntity entity, AppSettings.FetchLevel fetchLevel) {
        create(entity, fetchLevel);
    }

    public WOPendingHistory(EntityValue entity) {
        create(entity);
    }


    /** History (isHistory) or pending orders of the order's assets, listed for the order. */
    public static ResponseObject getWOHistoryPendingItems(String workOrderNum, boolean isHistory) {
        return StoreQuery.list(isHistory ? "WoHistorySet" : "WoPendingSet", StoreQuery.query("RefOrderNum eq " + StoreQuery.q(workOrderNum), "WorkOrderNum"),
                e -> new WOPendingHistory(e, AppSettings.FetchLevel.List));
    }

    public Edm.String getRefOrderNum() {
        return RefOrderNum;
    }

    public void setRefOrderNum(Edm.String refOrderNum) {
        this.RefOrderNum = refOrderNum;
    }

    public Edm.String getWorkOrderNum() {
        return WorkOrderNum;
    }

    public void setWorkOrderNum(Edm.String workOrderNum) {
        this.WorkOrderNum = workOrderNum;
    }

    public Edm.String getOrderType() {
        return OrderType;
    }

    public void setOrderType(Edm.String orderType) {
        this.OrderType = orderType;
    }

    public Edm.String getPriority() {
        return Priority;
    }

    public void setPriority(Edm.String priority) {
        this.Priority = priority;
    }

    public Edm.String getShortText() {
        return ShortText;
    }

    public void setShortText(Edm.String shortText) {
        this.ShortText = shortText;
    }

    public Edm.DateTime getBasicStartDate() {
        return BasicStartDate;
    }

    public void setBasicStartDate(Edm.DateTime basicStartDate) {
        this.BasicStartDate = basicStartDate;
    }

    public Edm.DateTime getBasicFinishDate() {
        return BasicFinishDate;
    }

    public void setBasicFinishDate(Edm.DateTime basicFinishDate) {
        this.BasicFinishDate = basicFinishDate;
    }

    public Edm.DateTime getStartdate() {
        return Startdate;
    }

    public void setStartdate(Edm.DateTime startdate) {
        this.Startdate = startdate;
    }

    public Edm.DateTime getTechCompletion() {
        return TechCompletion;
    }

    public void setTechCompletion(Edm.DateTime techCompletion) {
        this.TechCompletion = techCompletion;
    }

    public Edm.String getEquipment() {
        return Equipment;
    }

    public void setEquipment(Edm.String equipment) {
        this.Equipment = equipment;
    }

    public Edm.String getFuncLocation() {
        return FuncLocation;
    }

    public void setFuncLocation(Edm.String funcLocation) {
        this.FuncLocation = funcLocation;
    }

}
