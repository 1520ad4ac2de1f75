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

    private Edm.String WorkOrderNum;
    private Edm.String OperAct;
    private Edm.String Item;
    private Edm.String Counter;
    private Edm.String Material;
    private Edm.String MaterialDescription;
    private Edm.String MaterialGroup;
    private Edm.String Plant;
    private Edm.String StorLocation;
    private Edm.String Batch;
    private Edm.String BaseUnit;
    private Edm.Decimal ReqmtQty;
    private Edm.Decimal WithdrawalQty;
    private Edm.Decimal QuantityinUnE;
    private Edm.String Reservation;
    private Edm.String MovementType;
    private Edm.String ItemCategory;
    private Edm.String FinalIssue;
    private Edm.String BusinessArea;
    private Edm.String Text;
    private Edm.String TempID;
    private Edm.String ErrorEntity;

    public Components() {
        super();
        setEntitySetName(ENTITY_SET);
        setEntityType(ENTITY_TYPE);
    }

    public Components(ODataEntity entity, AppSettings.FetchLevel fetchLevel) {
        setEntitySetName(ENTITY_SET);
        setEntityType(ENTITY_TYPE);
        create(entity, fetchLevel);
    }

    public Components(EntityValue entity) {
        setEntitySetName(ENTITY_SET);
        setEntityType(ENTITY_TYPE);
        create(entity);
    }


    public Components(String workOrderNum, String operAct) {
        this();
        this.WorkOrderNum = workOrderNum;
        this.OperAct = operAct;
    }

    /** Components of an order (or of one operation / one item), sorted by item. */
    public static ResponseObject getComponents(final AppSettings.FetchLevel fetchLevel, String workOrderNum, String operAct, String item, String reservation) {
        String filter = "WorkOrderNum eq " + StoreQuery.q(workOrderNum);
        if (operAct != null && !operAct.isEmpty()) filter += " and OperAct eq " + StoreQuery.q(operAct);
        if (item != null && !item.isEmpty()) filter += " and Item eq " + StoreQuery.q(item);
        if (reservation != null && !reservation.isEmpty()) filter += " and Reservation eq " + StoreQuery.q(reservation);
        return StoreQuery.list(ENTITY_SET, StoreQuery.query(filter, "Item"), e -> new Components(e, fetchLevel));
    }

    /** Components of a team order (supervisor store). */
    public static ResponseObject getSupervisorComponents(final AppSettings.FetchLevel fetchLevel, String workOrderNum, String operAct, String item, String reservation) {
        String filter = "WorkOrderNum eq " + StoreQuery.q(workOrderNum);
        if (operAct != null && !operAct.isEmpty()) filter += " and OperAct eq " + StoreQuery.q(operAct);
        if (item != null && !item.isEmpty()) filter += " and Item eq " + StoreQuery.q(item);
        return StoreQuery.list("SupervisorComponentSet", StoreQuery.query(filter, "Item"), e -> new Components(e, fetchLevel));
    }

    /** The highest item number of the order's components (0 when none). */
    public static int getHighestComponentNum(String workOrderNum) {
        int highest = 0;
        for (Components c : StoreQuery.<Components>items(getComponents(AppSettings.FetchLevel.List, workOrderNum, null, null, null))) {
            try {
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
        return ErrorEntity != null && Boolean.parseBoolean(ErrorEntity);
    }

    public String getTruncated(String value) {
        return value == null ? "" : value.replaceFirst("^0+(?!$)", "");
    }
    public String getLocalEntityResourcePath() {
        return ENTITY_SET + "(" + "WorkOrderNum=" + StoreQuery.q(WorkOrderNum) + "," + "OperAct=" + StoreQuery.q(OperAct) + "," + "Item=" + StoreQuery.q(Item) + ")";
    }

    @Override
    public ResponseObject SaveToStore(boolean isLastRequest) {
        setEntityResourcePath(getMode() == AppSettings.EntityMode.Create ? ENTITY_SET : getLocalEntityResourcePath());
        return super.SaveToStore(isLastRequest);
    }

    public Edm.String getWorkOrderNum() {
        return WorkOrderNum;
    }

    public void setWorkOrderNum(Edm.String workOrderNum) {
        this.WorkOrderNum = workOrderNum;
    }

    public Edm.String getOperAct() {
        return OperAct;
    }

    public void setOperAct(Edm.String operAct) {
        this.OperAct = operAct;
    }

    public Edm.String getItem() {
        return Item;
    }

    public void setItem(Edm.String item) {
        this.Item = item;
    }

    public Edm.String getCounter() {
        return Counter;
    }

    public void setCounter(Edm.String counter) {
        this.Counter = counter;
    }

    public Edm.String getMaterial() {
        return Material;
    }

    public void setMaterial(Edm.String material) {
        this.Material = material;
    }

    public Edm.String getMaterialDescription() {
        return MaterialDescription;
    }

    public void setMaterialDescription(Edm.String materialDescription) {
        this.MaterialDescription = materialDescription;
    }

    public Edm.String getMaterialGroup() {
        return MaterialGroup;
    }

    public void setMaterialGroup(Edm.String materialGroup) {
        this.MaterialGroup = materialGroup;
    }

    public Edm.String getPlant() {
        return Plant;
    }

    public void setPlant(Edm.String plant) {
        this.Plant = plant;
    }

    public Edm.String getStorLocation() {
        return StorLocation;
    }

    public void setStorLocation(Edm.String storLocation) {
        this.StorLocation = storLocation;
    }

    public Edm.String getBatch() {
        return Batch;
    }

    public void setBatch(Edm.String batch) {
        this.Batch = batch;
    }

    public Edm.String getBaseUnit() {
        return BaseUnit;
    }

    public void setBaseUnit(Edm.String baseUnit) {
        this.BaseUnit = baseUnit;
    }

    public Edm.Decimal getReqmtQty() {
        return ReqmtQty;
    }

    public void setReqmtQty(Edm.Decimal reqmtQty) {
        this.ReqmtQty = reqmtQty;
    }

    public Edm.Decimal getWithdrawalQty() {
        return WithdrawalQty;
    }

    public void setWithdrawalQty(Edm.Decimal withdrawalQty) {
        this.WithdrawalQty = withdrawalQty;
    }

    public Edm.Decimal getQuantityinUnE() {
        return QuantityinUnE;
    }

    public void setQuantityinUnE(Edm.Decimal quantityinUnE) {
        this.QuantityinUnE = quantityinUnE;
    }

    public Edm.String getReservation() {
        return Reservation;
    }

    public void setReservation(Edm.String reservation) {
        this.Reservation = reservation;
    }

    public Edm.String getMovementType() {
        return MovementType;
    }

    public void setMovementType(Edm.String movementType) {
        this.MovementType = movementType;
    }

    public Edm.String getItemCategory() {
        return ItemCategory;
    }

    public void setItemCategory(Edm.String itemCategory) {
        this.ItemCategory = itemCategory;
    }

    public Edm.String getFinalIssue() {
        return FinalIssue;
    }

    public void setFinalIssue(Edm.String finalIssue) {
        this.FinalIssue = finalIssue;
    }

    public Edm.String getBusinessArea() {
        return BusinessArea;
    }

    public void setBusinessArea(Edm.String businessArea) {
        this.BusinessArea = businessArea;
    }

    public Edm.String getText() {
        return Text;
    }

    public void setText(Edm.String text) {
        this.Text = text;
    }

    public Edm.String getTempID() {
        return TempID;
    }

    public void setTempID(Edm.String tempID) {
        this.TempID = tempID;
    }

    public Edm.String getErrorEntity() {
        return ErrorEntity;
    }

    public void setErrorEntity(Edm.String errorEntity) {
        this.ErrorEntity = errorEntity;
    }

}
