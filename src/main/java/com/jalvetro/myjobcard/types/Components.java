/*
 * Represents one component row of a work order and loads, lists and saves it through BaseEntity's
 * copying by name, so each field name equals an OData property. getComponents and
 * getSupervisorComponents build a filter from the order number and any non-empty operation, item
 * and reservation. They read from WoComponentSet and SupervisorComponentSet respectively.
 * getHighestComponentNum reads every component of an order and scans their item numbers. A row is
 * keyed by WorkOrderNum, OperAct and Item, which SaveToStore turns into the update path, so those
 * three must be set before an update.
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
 * A component (reservation item) of a work order (WoComponentSet).
 */
public class Components extends BaseEntity implements Serializable {
    public static final String ENTITY_SET = "WoComponentSet";
    public static final String ENTITY_TYPE = "ODS_SAP_WM_DLITE_SRV.WoComponent";

    /**
     * Names must match the OData properties exactly; BaseEntity looks them up by name, so renaming
     * a field drops that property from loads and saves.
     */
    private String WorkOrderNum;
    private String OperAct;
    private String Item;
    private String Counter;
    private String Material;
    private String MaterialDescription;
    private String MaterialGroup;
    private String Plant;
    private String StorLocation;
    private String Batch;
    private String BaseUnit;
    private BigDecimal ReqmtQty;
    private BigDecimal WithdrawalQty;
    private BigDecimal QuantityinUnE;
    private String Reservation;
    private String MovementType;
    private String ItemCategory;
    private String FinalIssue;
    private String BusinessArea;
    private String Text;
    private String TempID;
    private String ErrorEntity;

    /**
     * Leaves every field null and the mode Create, so the first save posts to the entity set.
     */
    public Components() {
        super();
        setEntitySetName(ENTITY_SET);
        setEntityType(ENTITY_TYPE);
    }

    /**
     * Rows read from the store are put in Update mode, so a save targets their key path.
     */
    public Components(ODataEntity entity, AppSettings.FetchLevel fetchLevel) {
        setEntitySetName(ENTITY_SET);
        setEntityType(ENTITY_TYPE);
        create(entity, fetchLevel);
        setMode(AppSettings.EntityMode.Update);
    }

    public Components(EntityValue entity) {
        setEntitySetName(ENTITY_SET);
        setEntityType(ENTITY_TYPE);
        create(entity);
    }


    /**
     * Starts a new component for an order and operation in Create mode. Item is still unset and
     * must be filled before the row can later be addressed by its key.
     */
    public Components(String workOrderNum, String operAct) {
        this();
        this.WorkOrderNum = workOrderNum;
        this.OperAct = operAct;
        this.Reservation = ""; // a component added on the device has no reservation yet
    }

    /** Components of an order (or of one operation / one item), sorted by item. */
    public static ResponseObject getComponents(final AppSettings.FetchLevel fetchLevel, String workOrderNum, String operAct, String item, String reservation) {
        String filter = "WorkOrderNum eq " + StoreQuery.q(workOrderNum);
        // Each optional argument adds an "and" clause only when it is non-empty; for example, an
        // order and an operation, with item and reservation null, give "WorkOrderNum eq … and
        // OperAct eq …".
        if (operAct != null && !operAct.isEmpty()) filter += " and OperAct eq " + StoreQuery.q(operAct);
        if (item != null && !item.isEmpty()) filter += " and Item eq " + StoreQuery.q(item);
        if (reservation != null && !reservation.isEmpty()) filter += " and Reservation eq " + StoreQuery.q(reservation);
        // Every store entity found becomes a Components object at the caller's fetch level, in
        // Update mode.
        return StoreQuery.list(ENTITY_SET, StoreQuery.query(filter, "Item"), e -> new Components(e, fetchLevel));
    }

    /** Components of a team order (supervisor store). */
    public static ResponseObject getSupervisorComponents(final AppSettings.FetchLevel fetchLevel, String workOrderNum, String operAct, String item, String reservation) {
        String filter = "WorkOrderNum eq " + StoreQuery.q(workOrderNum);
        if (operAct != null && !operAct.isEmpty()) filter += " and OperAct eq " + StoreQuery.q(operAct);
        if (item != null && !item.isEmpty()) filter += " and Item eq " + StoreQuery.q(item);
        if (reservation != null && !reservation.isEmpty()) filter += " and Reservation eq " + StoreQuery.q(reservation);
        // The objects built here still carry WoComponentSet as their set name, so their key path
        // points at that set, not at SupervisorComponentSet.
        return StoreQuery.list("SupervisorComponentSet", StoreQuery.query(filter, "Item"), e -> new Components(e, fetchLevel));
    }

    /** The highest item number of the order's components (0 when none). */
    public static int getHighestComponentNum(String workOrderNum) {
        int highest = 0;
        // All components of the order are read, with no operation, item or reservation filter.
        for (Components c : StoreQuery.<Components>items(getComponents(AppSettings.FetchLevel.List, workOrderNum, null, null, null))) {
            try {
                // Items are trimmed and parsed, so "0010", "0020" and "0005" give 20. A
                // non-numeric item such as "A1" is skipped, and so is an item left null, since the
                // exception is caught.
                highest = Math.max(highest, Integer.parseInt(c.getItem().trim()));
            } catch (Exception ignored) {
                // an item number that is not numeric does not count
            }
        }
        return highest;
    }

    public boolean isFinalIssue() {
        return StoreQuery.flag(FinalIssue);
    }

    public boolean isError() {
        // Boolean.parseBoolean accepts only "true", in any case, so "X" or "1" do not mark an
        // error.
        return ErrorEntity != null && Boolean.parseBoolean(ErrorEntity);
    }

    public String getTruncated(String value) {
        // Strips leading zeros but keeps the last digit: "000120" gives "120" and "0000" gives
        // "0"; null gives an empty string.
        return value == null ? "" : value.replaceFirst("^0+(?!$)", "");
    }
    public String getLocalEntityResourcePath() {
        // The key is order, operation and item; Counter is not part of it.
        return ENTITY_SET + "(" + "WorkOrderNum=" + StoreQuery.q(WorkOrderNum) + "," + "OperAct=" + StoreQuery.q(OperAct) + "," + "Item=" + StoreQuery.q(Item) + ")";
    }

    @Override
    public ResponseObject SaveToStore(boolean isLastRequest) {
        // Create posts to the set; other modes address the row by its key, which BaseEntity uses
        // because the path is now set.
        setEntityResourcePath(getMode() == AppSettings.EntityMode.Create ? ENTITY_SET : getLocalEntityResourcePath());
        return super.SaveToStore(isLastRequest);
    }

    public String getWorkOrderNum() {
        return WorkOrderNum;
    }

    public void setWorkOrderNum(String workOrderNum) {
        this.WorkOrderNum = workOrderNum;
    }

    public String getOperAct() {
        return OperAct;
    }

    public void setOperAct(String operAct) {
        this.OperAct = operAct;
    }

    public String getItem() {
        return Item;
    }

    public void setItem(String item) {
        this.Item = item;
    }

    public String getCounter() {
        return Counter;
    }

    public void setCounter(String counter) {
        this.Counter = counter;
    }

    public String getMaterial() {
        return Material;
    }

    public void setMaterial(String material) {
        this.Material = material;
    }

    public String getMaterialDescription() {
        return MaterialDescription;
    }

    public void setMaterialDescription(String materialDescription) {
        this.MaterialDescription = materialDescription;
    }

    public String getMaterialGroup() {
        return MaterialGroup;
    }

    public void setMaterialGroup(String materialGroup) {
        this.MaterialGroup = materialGroup;
    }

    public String getPlant() {
        return Plant;
    }

    public void setPlant(String plant) {
        this.Plant = plant;
    }

    public String getStorLocation() {
        return StorLocation;
    }

    public void setStorLocation(String storLocation) {
        this.StorLocation = storLocation;
    }

    public String getBatch() {
        return Batch;
    }

    public void setBatch(String batch) {
        this.Batch = batch;
    }

    public String getBaseUnit() {
        return BaseUnit;
    }

    public void setBaseUnit(String baseUnit) {
        this.BaseUnit = baseUnit;
    }

    public BigDecimal getReqmtQty() {
        return ReqmtQty;
    }

    public void setReqmtQty(BigDecimal reqmtQty) {
        this.ReqmtQty = reqmtQty;
    }

    public BigDecimal getWithdrawalQty() {
        return WithdrawalQty;
    }

    public void setWithdrawalQty(BigDecimal withdrawalQty) {
        this.WithdrawalQty = withdrawalQty;
    }

    public BigDecimal getQuantityinUnE() {
        return QuantityinUnE;
    }

    public void setQuantityinUnE(BigDecimal quantityinUnE) {
        this.QuantityinUnE = quantityinUnE;
    }

    public String getReservation() {
        return Reservation;
    }

    public void setReservation(String reservation) {
        this.Reservation = reservation;
    }

    public String getMovementType() {
        return MovementType;
    }

    public void setMovementType(String movementType) {
        this.MovementType = movementType;
    }

    public String getItemCategory() {
        return ItemCategory;
    }

    public void setItemCategory(String itemCategory) {
        this.ItemCategory = itemCategory;
    }

    public String getFinalIssue() {
        return FinalIssue;
    }

    public void setFinalIssue(String finalIssue) {
        this.FinalIssue = finalIssue;
    }

    public String getBusinessArea() {
        return BusinessArea;
    }

    public void setBusinessArea(String businessArea) {
        this.BusinessArea = businessArea;
    }

    public String getText() {
        return Text;
    }

    public void setText(String text) {
        this.Text = text;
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
