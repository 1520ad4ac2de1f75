/*
 * Maps a goods-issue row for a work-order component and provides the operation that creates one.
 * issueComponent copies the component's order, reservation, material and location fields into a
 * new issue. It works out whether the issued quantity completes the requirement and queues the
 * issue. Only after that does it update the component's withdrawn quantity and final flag and save
 * the component. The two saves run in that order within one call, and only the component's save
 * carries the caller's isLastRequest flag.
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
 * A goods issue of a work-order component (WOComponentIssueSet).
 */
public class WOComponentIssue extends BaseEntity implements Serializable {
    public static final String ENTITY_SET = "WOComponentIssueSet";
    public static final String ENTITY_TYPE = "ODS_SAP_WM_DLITE_SRV.WOComponentIssue";

    private String WorkOrderNum;
    private String OperAct;
    private String Item;
    private String Reservation;
    private String Material;
    private String Plant;
    private String StorLocation;
    private String Batch;
    private BigDecimal IssueQty;
    private String BaseUnit;
    private String MovementType;
    private String FinalIssue;
    private GregorianCalendar PostingDate;
    private String TempID;

    public WOComponentIssue() {
        super();
        setEntitySetName(ENTITY_SET);
        setEntityType(ENTITY_TYPE);
    }

    /**
     * Rows read from the store come back in Update mode.
     */
    public WOComponentIssue(ODataEntity entity, AppSettings.FetchLevel fetchLevel) {
        setEntitySetName(ENTITY_SET);
        setEntityType(ENTITY_TYPE);
        create(entity, fetchLevel);
        setMode(AppSettings.EntityMode.Update);
    }

    public WOComponentIssue(EntityValue entity) {
        setEntitySetName(ENTITY_SET);
        setEntityType(ENTITY_TYPE);
        create(entity);
    }


    /** Posts a goods issue of the quantity for the component and adds it to the component's withdrawn quantity. */
    public static ResponseObject issueComponent(Components component, double quantity, String batch, boolean isLastRequest) {
        try {
            WOComponentIssue issue = new WOComponentIssue();
            issue.setWorkOrderNum(component.getWorkOrderNum());
            issue.setOperAct(component.getOperAct());
            issue.setItem(component.getItem());
            issue.setReservation(component.getReservation());
            issue.setMaterial(component.getMaterial());
            issue.setPlant(component.getPlant());
            issue.setStorLocation(component.getStorLocation());
            // A non-empty batch argument takes precedence over the component's own batch; a null
            // or empty one falls back to it.
            issue.setBatch(batch != null && !batch.isEmpty() ? batch : component.getBatch());
            // BigDecimal.valueOf uses the double's shortest decimal text, so 0.1 stays 0.1 instead
            // of its full binary expansion.
            issue.setIssueQty(BigDecimal.valueOf(quantity));
            issue.setBaseUnit(component.getBaseUnit());
            // A missing or empty movement type on the component is replaced by the fixed default
            // shown.
            issue.setMovementType(component.getMovementType() == null || component.getMovementType().isEmpty() ? "261" : component.getMovementType());
            // Computes the new cumulative withdrawal; a null withdrawn quantity counts as zero
            // before the issued quantity is added.
            BigDecimal withdrawn = (component.getWithdrawalQty() == null ? BigDecimal.ZERO : component.getWithdrawalQty()).add(BigDecimal.valueOf(quantity));
            // The final issue is flagged X once the running total reaches the requirement.
            // Example: withdrawn 3 plus 2 against a requirement of 5 gives 5, so X; against 6 the
            // flag is empty; a null requirement always leaves it empty.
            issue.setFinalIssue(component.getReqmtQty() != null && withdrawn.compareTo(component.getReqmtQty()) >= 0 ? "X" : "");
            issue.setPostingDate(new GregorianCalendar());
            // The local temporary key is ConfigManager.LOCAL_ID followed by the current time in
            // milliseconds.
            issue.setTempID(ConfigManager.LOCAL_ID + System.currentTimeMillis());
            issue.setMode(AppSettings.EntityMode.Create);
            // Passes false so this request is not flagged as the last; the component save below
            // closes the pair.
            ResponseObject response = issue.SaveToStore(false);
            // If queuing the issue fails, the component is left untouched and that error is
            // returned.
            if (response.isError()) return response;
            // Component fields change only after the issue was accepted, and the flag copied is
            // the one just computed for the issue.
            component.setWithdrawalQty(withdrawn);
            component.setFinalIssue(issue.getFinalIssue());
            component.setMode(AppSettings.EntityMode.Update);
            return component.SaveToStore(isLastRequest);
        } catch (Exception ex) {
            DliteLogger.WriteLog(WOComponentIssue.class, AppSettings.LogLevel.Error, ex.getMessage());
            return new ResponseObject(ConfigManager.Status.Error, ex.getMessage(), null);
        }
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

    public String getReservation() {
        return Reservation;
    }

    public void setReservation(String reservation) {
        this.Reservation = reservation;
    }

    public String getMaterial() {
        return Material;
    }

    public void setMaterial(String material) {
        this.Material = material;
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

    public BigDecimal getIssueQty() {
        return IssueQty;
    }

    public void setIssueQty(BigDecimal issueQty) {
        this.IssueQty = issueQty;
    }

    public String getBaseUnit() {
        return BaseUnit;
    }

    public void setBaseUnit(String baseUnit) {
        this.BaseUnit = baseUnit;
    }

    public String getMovementType() {
        return MovementType;
    }

    public void setMovementType(String movementType) {
        this.MovementType = movementType;
    }

    public String getFinalIssue() {
        return FinalIssue;
    }

    public void setFinalIssue(String finalIssue) {
        this.FinalIssue = finalIssue;
    }

    public GregorianCalendar getPostingDate() {
        return PostingDate;
    }

    public void setPostingDate(GregorianCalendar postingDate) {
        this.PostingDate = postingDate;
    }

    public String getTempID() {
        return TempID;
    }

    public void setTempID(String tempID) {
        this.TempID = tempID;
    }

}
