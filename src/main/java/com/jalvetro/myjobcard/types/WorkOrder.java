/*
 * Models a work-order header from WoHeaderSet and gathers the store queries a screen needs around
 * one order. Static readers build an OData filter and sort, pass them to StoreQuery.list and wrap
 * each row as a WorkOrder at the requested fetch level. A Single read also stores the order found
 * in the shared static currWo, which UpdateStatus later keeps in step. Status changes go through
 * UpdateStatus, with UpdateTransferStatus setting transfer fields first, and save online or
 * locally depending on isOnline. Count helpers query operations, components, attachments,
 * measuring points, inspection results and forms by the order number or ObjectNumber, and
 * CompletionPreChecks combines three of them.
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
import android.location.Location;

import com.jalvetro.myjobcard.types.appsettings.StatusCategory;
import com.jalvetro.myjobcard.types.ctentities.SpinnerItem;
import com.jalvetro.myjobcard.types.ctentities.WorkCenter;

/**
 * A work-order header (WoHeaderSet of the transaction store). Fields are named like the OData properties.
 */
public class WorkOrder extends BaseEntity implements Serializable {
    /**
     * Used for every read on this class and as the head of the resource path in
     * getLocalEntityResourcePath.
     */
    public static final String ENTITY_SET = "WoHeaderSet";
    /**
     * Set on every instance by each constructor.
     */
    public static final String ENTITY_TYPE = "ODS_SAP_WM_DLITE_SRV.WoHeader";

    private String WorkOrderNum;
    private String OrderType;
    private String ShortText;
    private String LongDescription;
    private String Priority;
    /**
     * The status code that the status helpers read and that UpdateStatus writes and mirrors onto
     * currWo.
     */
    private String MobileObjStatus;
    private String UserStatus;
    private String UserStatusCode;
    private String SysStatus;
    /**
     * UpdateStatus sets this to ConfigManager.STATUS_SET_FLAG on every status change.
     */
    private String StatusFlag;
    /**
     * UpdateTransferStatus sets this to ConfigManager.STATUS_SET_FLAG before the status save.
     */
    private String TransferFlag;
    private String CreateNotifFlag;
    private String FolllowOnFlag;
    private String FollowUpOrder;
    private String MainWorkCtr;
    private String PlantMainWorkCtr;
    private String Plant;
    private String MaintPlant;
    private String MaintPlanningPlant;
    private String BusArea;
    private String BusAreaText;
    private String Category;
    private String CategoryText;
    private String ControllingArea;
    private GregorianCalendar CreatedOn;
    private GregorianCalendar BasicStrtDate;
    private Time BasicStrtTime;
    private GregorianCalendar BasicFnshDate;
    private Time BasicFnshTime;
    private GregorianCalendar SchdStrtDate;
    private GregorianCalendar SchdFnshDate;
    private GregorianCalendar ActlStrtDate;
    private GregorianCalendar ActlFnshDate;
    private GregorianCalendar CnfOrderFinishDate;
    private String EquipNum;
    private String EquipCategory;
    private String FuncLocation;
    private String FuncLocCategory;
    private String TechObjDescription;
    private String TechObjLocAndAssgnmnt;
    private String SysCondition;
    private String SysContitionText;
    private String NotificationNum;
    private String PersonResponsible;
    private String PersonResponsibleTechInsp;
    private String ResponsiblPlannerGrp;
    private String ResponsibleCostCenter;
    private String MaintActivityType;
    private String MaintActivityTypeText;
    private String WBSElem;
    private String WorkPermitIssued;
    private String InspectionLot;
    /**
     * Key for partner addresses and measuring points, where the order number is not used.
     */
    private String ObjectNumber;
    /**
     * A non-empty value makes isLocal true, whatever the order number is.
     */
    private String TempID;
    private String LastChangedBy;
    private String CustomerNum;
    private String Name;
    private String Address;
    private String PostalCode;
    private String PhoneNumber;
    private String WOAddressNumber;
    private String BOM;
    private String BOMCategory;
    private String Technician;
    private String Latitude;
    private String Longitude;
    private String Notes;
    private String Reason;
    /**
     * Kept as text; isErrorEntity reads it as a boolean.
     */
    private String ErrorEntity;
    /**
     * Raw error text; parseErrorMsg extracts its message part.
     */
    private String ErrorMsg;

    /**
     * Sets the entity set and type, so an order saved in Create mode goes to WoHeaderSet.
     */
    public WorkOrder() {
        super();
        setEntitySetName(ENTITY_SET);
        setEntityType(ENTITY_TYPE);
    }

    /**
     * Set name and type come before create, as the other constructors do. Update mode makes a
     * later SaveToStore address the existing row by its key.
     */
    public WorkOrder(ODataEntity entity, AppSettings.FetchLevel fetchLevel) {
        setEntitySetName(ENTITY_SET);
        setEntityType(ENTITY_TYPE);
        create(entity, fetchLevel);
        setMode(AppSettings.EntityMode.Update);
    }

    /**
     * Unlike the ODataEntity constructor, this one does not change the mode.
     */
    public WorkOrder(EntityValue entity) {
        setEntitySetName(ENTITY_SET);
        setEntityType(ENTITY_TYPE);
        create(entity);
    }


    /**
     * One order shared across the whole class: written by setCurrWo and by Single reads, and read
     * by UpdateStatus.
     */
    private static WorkOrder currWo;

    /** Set for orders read from the backend directly (online screens): their saves go online. */
    public boolean isOnline = false;
    /** The dashboard list shows the order's badges when set. */
    public transient boolean isBadgeLayoutVisible = false;
    /**
     * Loaded lazily by getCurrentOperation.
     */
    private Operation currentOperation;
    /**
     * Only held here; callers fill it through setWorkOrderOperations.
     */
    private ArrayList<Operation> workOrderOperations;

    /**
     * Chains to this() so the set name and type are present, then sets only the key.
     */
    public WorkOrder(String workOrderNum) {
        this();
        this.WorkOrderNum = workOrderNum;
    }

    public static WorkOrder getCurrWo() {
        return currWo;
    }

    public static void setCurrWo(WorkOrder workOrder) {
        currWo = workOrder;
    }

    /**
     * Reads the orders of WoHeaderSet; with a number only that order. A Single read makes the order found the
     * current one (getCurrWo).
     */
    public static ResponseObject getWorkOrders(AppSettings.FetchLevel fetchLevel, String workOrderNum, String orderBy) {
        // A null or empty number gives an empty filter, so the call reads every order. For
        // example, getWorkOrders(List, null, "MainWorkCtr") lists all orders sorted by work
        // centre.
        String filter = workOrderNum == null || workOrderNum.isEmpty() ? "" : "WorkOrderNum eq " + StoreQuery.q(workOrderNum);
        return read(fetchLevel, StoreQuery.query(filter, orderBy));
    }

    /** Reads the orders matching a "?$filter=..." query built by the filter dialogs, sorted by orderBy. */
    public static ResponseObject getFilteredWorkOrders(String filterQuery, AppSettings.FetchLevel fetchLevel, String orderBy) {
        return read(fetchLevel, StoreQuery.query(filterQuery, orderBy));
    }

    /**
     * Wraps each row at fetchLevel. Only an error-free Single read takes the first row as currWo.
     * A Single read that finds nothing leaves the previous currWo in place.
     */
    private static ResponseObject read(final AppSettings.FetchLevel fetchLevel, String query) {
        ResponseObject response = StoreQuery.list(ENTITY_SET, query, e -> new WorkOrder(e, fetchLevel));
        if (!response.isError() && fetchLevel == AppSettings.FetchLevel.Single) {
            WorkOrder found = StoreQuery.first(response);
            if (found != null) currWo = found;
        }
        return response;
    }

    /** Orders of the list whose number, texts, asset or customer contain the text (any case). */
    public static ArrayList<WorkOrder> searchWorkOrders(CharSequence text, ArrayList<WorkOrder> workOrders) {
        // Never returns null; a null list gives an empty result.
        ArrayList<WorkOrder> result = new ArrayList<>();
        if (workOrders == null) return result;
        // The search text is trimmed and lower-cased once. An empty or null text matches every
        // order, so the whole list comes back. For example, "  PUMP " becomes "pump" and matches a
        // ShortText "Pump repair".
        String search = text == null ? "" : text.toString().trim().toLowerCase();
        for (WorkOrder wo : workOrders) {
            if (search.isEmpty() || contains(wo.getWorkOrderNum(), search) || contains(wo.getShortText(), search)
                    || contains(wo.getEquipNum(), search) || contains(wo.getFuncLocation(), search)
                    || contains(wo.getTechObjDescription(), search) || contains(wo.getOrderType(), search)
                    || contains(wo.getName(), search) || contains(wo.getMainWorkCtr(), search)) {
                result.add(wo);
            }
        }
        return result;
    }

    /**
     * Only the field is lower-cased here, so the caller must pass a lower-case search, as
     * searchWorkOrders does. A null field never matches.
     */
    static boolean contains(String value, String search) {
        return value != null && value.toLowerCase().contains(search);
    }

    /**
     * Returns the first order whose number equals the given one, ignoring case, or null. Leading
     * zeros are compared as they are, so "123" does not match "000123".
     */
    public static WorkOrder getWOByOrderIdFromWorkOrders(ArrayList<WorkOrder> workOrders, String workOrderNum) {
        if (workOrders == null || workOrderNum == null) return null;
        for (WorkOrder wo : workOrders) {
            if (workOrderNum.equalsIgnoreCase(wo.getWorkOrderNum())) return wo;
        }
        return null;
    }

    /** Priorities of the shipped priority list, for the filter dialog. */
    public static ArrayList<SpinnerItem> getSpinnerPriorities() {
        return StoreQuery.items(com.jalvetro.myjobcard.types.ctentities.Priority.getPriorities());
    }

    /** Mobile statuses a work order can have (id = status code), for the filter dialog. */
    public static ArrayList<SpinnerItem> getSpinnerStatuses() {
        // A status is offered only when getStatusDetails finds a work-order category for it with
        // an empty order type. Each item is its code and description.
        ArrayList<SpinnerItem> items = new ArrayList<>();
        for (AppSettings.MobileStatus status : AppSettings.MobileStatus.values()) {
            StatusCategory category = StatusCategory.getStatusDetails(status.getMobileStatusCode(), "", ConfigManager.Fetch_Object_Type.WorkOrder);
            if (category != null) items.add(new SpinnerItem(status.getMobileStatusCode(), status.getMobileStatusDesc()));
        }
        return items;
    }

    /** Main work centres of the orders on the device. */
    public static ArrayList<SpinnerItem> getSpinnerWorkCenters() {
        ArrayList<SpinnerItem> items = new ArrayList<>();
        // Tracks codes already added, so each work centre appears once even when many orders share
        // it.
        ArrayList<String> seen = new ArrayList<>();
        // The orders come sorted by MainWorkCtr, so the items follow that order. Blank centres are
        // skipped.
        for (WorkOrder wo : StoreQuery.<WorkOrder>items(getWorkOrders(AppSettings.FetchLevel.List, null, "MainWorkCtr"))) {
            if (wo.getMainWorkCtr() != null && !wo.getMainWorkCtr().isEmpty() && !seen.contains(wo.getMainWorkCtr())) {
                seen.add(wo.getMainWorkCtr());
                ResponseObject centre = WorkCenter.getWorkCenter(wo.getMainWorkCtr()); // its words, as the notifications' list has
                // On a failed lookup, the centre's code doubles as its label.
                items.add(new SpinnerItem(wo.getMainWorkCtr(), centre.isError() ? wo.getMainWorkCtr() : ((WorkCenter) centre.Content()).getDescription()));
            }
        }
        return items;
    }

    public String getLocalEntityResourcePath() {
        // The key path of a stored order, such as WoHeaderSet(WorkOrderNum=…) with the number
        // passed through StoreQuery.q.
        return ENTITY_SET + "(WorkOrderNum=" + StoreQuery.q(WorkOrderNum) + ")";
    }

    @Override
    public ResponseObject SaveToStore(boolean isLastRequest) {
        // Create mode posts to the bare set; any other mode addresses the existing row through its
        // key path.
        setEntityResourcePath(getMode() == AppSettings.EntityMode.Create ? ENTITY_SET : getLocalEntityResourcePath());
        return super.SaveToStore(isLastRequest);
    }

    private ResponseObject save(boolean isLastRequest) {
        // Forces Update mode before choosing the target, so SaveToStore always addresses the order
        // by its key.
        setMode(AppSettings.EntityMode.Update);
        return isOnline ? saveToOnlineStore() : SaveToStore(isLastRequest);
    }

    public String getDisplayableWorkOrderNum() {
        return getTruncated(WorkOrderNum);
    }

    /** A number without its leading zeros. */
    public String getTruncated(String value) {
        if (value == null) return "";
        // Removes leading zeros but keeps at least one character, because the (?!$) lookahead
        // stops before the end. For example, "000123" becomes "123", "0000" becomes "0" and null
        // becomes "".
        return value.replaceFirst("^0+(?!$)", "");
    }

    /**
     * The plain number, with zeros kept, unlike getDisplayableWorkOrderNum.
     */
    public String getRefId() {
        return WorkOrderNum;
    }

    public boolean isLocal() {
        // Local when a TempID is present or the number starts with ConfigManager.LOCAL_ID.
        return (TempID != null && !TempID.isEmpty()) || (WorkOrderNum != null && WorkOrderNum.startsWith(ConfigManager.LOCAL_ID));
    }

    public boolean isError() {
        return isErrorEntity();
    }

    public boolean isErrorEntity() {
        // True only when ErrorEntity parses as "true", ignoring case; null or any other text gives
        // false.
        return ErrorEntity != null && Boolean.parseBoolean(ErrorEntity);
    }

    /** The message part of a stored error text (the "message" value of an OData error, or the text itself). */
    public String parseErrorMsg(String errorMsg) {
        if (errorMsg == null) return "";
        // The offset 9 is the length of the marker "value":". The message runs from there to the
        // next quote. For example, {"error":{"message":{"value":"Order locked"}}} gives Order
        // locked.
        int at = errorMsg.indexOf("\"value\":\"");
        if (at >= 0) {
            int end = errorMsg.indexOf('"', at + 9);
            if (end > at) return errorMsg.substring(at + 9, end);
        }
        // Without the marker or a closing quote, the whole text comes back unchanged.
        return errorMsg;
    }

    public AppSettings.MobileStatus getDisplayableMobileObjStatus() {
        return mobileStatus(MobileObjStatus);
    }

    /**
     * Codes are compared ignoring case; null or unknown codes give NotSet, so the status drawable
     * always has a status to use.
     */
    static AppSettings.MobileStatus mobileStatus(String code) {
        if (code != null) {
            for (AppSettings.MobileStatus status : AppSettings.MobileStatus.values()) {
                if (code.equalsIgnoreCase(status.getMobileStatusCode())) return status;
            }
        }
        return AppSettings.MobileStatus.NotSet;
    }

    /** Active = the order's status is one of work in progress. */
    public boolean isActive() {
        // An order with no status details counts as not active.
        StatusCategory status = getStatusDetail();
        return status != null && status.getInProcess();
    }

    public StatusCategory getStatusDetail() {
        return StatusCategory.getStatusDetails(MobileObjStatus, OrderType, ConfigManager.Fetch_Object_Type.WorkOrder);
    }

    public int getMobileObjStatusDrawable() {
        return getDisplayableMobileObjStatus().getDrawableResId();
    }

    public int getPriorityDrawable() {
        return priorityDrawable(Priority);
    }

    static int priorityDrawable(String priority) {
        // equalsIgnoreCase on null is false, so a null priority falls through to the last line.
        for (AppSettings.Priorities p : AppSettings.Priorities.values()) {
            if (p.getValue().equalsIgnoreCase(priority)) return p.getDrawableResId();
        }
        // Any unmatched priority gets the drawable of the last Priorities constant.
        return AppSettings.Priorities.values()[AppSettings.Priorities.values().length - 1].getDrawableResId();
    }

    public String getPriorityText() {
        return com.jalvetro.myjobcard.types.ctentities.Priority.getPriorityText(Priority);
    }

    /** The statuses that may follow the order's current one (WorkOrderStatusSet), for the status bar. */
    public ArrayList<StatusCategory> getValidStatuses() {
        return validStatuses(ConfigManager.Fetch_Object_Type.WorkOrder, MobileObjStatus, OrderType);
    }

    static ArrayList<StatusCategory> validStatuses(ConfigManager.Fetch_Object_Type type, String current, String orderType) {
        ArrayList<StatusCategory> result = new ArrayList<>();
        // Transitions are read for the current status; rows whose OrderType is empty apply to
        // every order type next to the order's own.
        String filter = "StatusCategory eq " + StoreQuery.q(type.name()) + " and CurrentStatus eq " + StoreQuery.q(current)
                + " and (OrderType eq " + StoreQuery.q(orderType) + " or OrderType eq '')";
        // Rows come sorted by Sequence, and each is reduced to its NextStatus text.
        ResponseObject response = StoreQuery.list("WorkOrderStatusSet", StoreQuery.query(filter, "Sequence"),
                e -> String.valueOf(e.getProperties().get("NextStatus").getValue()));
        for (String next : StoreQuery.<String>items(response)) {
            // Next statuses without category details are dropped rather than added as null.
            StatusCategory status = StatusCategory.getStatusDetails(next, orderType, type);
            if (status != null) result.add(status);
        }
        return result;
    }

    public boolean isStatusAllowed(StatusCategory status) {
        // A null status is never allowed. Codes are compared as strings, ignoring case, and each
        // call runs the transitions query again.
        if (status == null) return false;
        for (StatusCategory valid : getValidStatuses()) {
            if (String.valueOf(valid.getStatusCode()).equalsIgnoreCase(String.valueOf(status.getStatusCode()))) return true;
        }
        return false;
    }

    /** Sets the order's mobile status (with notes, the reason and the device location) and saves it. */
    public ResponseObject UpdateStatus(StatusCategory status, String notes, String reason, boolean isLastRequest, Location location) {
        try {
            // The fields are written before the save and stay changed even when the save fails.
            MobileObjStatus = String.valueOf(status.getStatusCode());
            UserStatus = MobileObjStatus;
            StatusFlag = ConfigManager.STATUS_SET_FLAG;
            Notes = notes;
            Reason = reason;
            // Without a location, the stored coordinates keep their previous values.
            if (location != null) {
                Latitude = String.valueOf(location.getLatitude());
                Longitude = String.valueOf(location.getLongitude());
            }
            ResponseObject response = save(isLastRequest);
            // Mirrors the new status onto the shared current order when it is a different object
            // with the same number, so currWo does not keep the old status.
            if (!response.isError() && currWo != null && currWo != this && WorkOrderNum.equals(currWo.getWorkOrderNum())) {
                currWo.setMobileObjStatus(MobileObjStatus);
            }
            return response;
        } catch (Exception ex) {
            // Any exception, for example from a null status, is logged and returned as an Error
            // response carrying its message instead of being thrown.
            DliteLogger.WriteLog(WorkOrder.class, AppSettings.LogLevel.Error, ex.getMessage());
            return new ResponseObject(ConfigManager.Status.Error, ex.getMessage(), null);
        }
    }

    /** Transfers the order to a person (labour code) or to a plant and work centre, with the transfer status. */
    public ResponseObject UpdateTransferStatus(StatusCategory status, String notes, String reason, String labourCode, String priority,
                                               boolean isLastRequest, Location location, String plant, String workCenter) {
        // Blank arguments keep the order's current values; only non-empty ones overwrite.
        if (priority != null && !priority.isEmpty()) Priority = priority;
        if (labourCode != null && !labourCode.isEmpty()) PersonResponsible = labourCode;
        if (plant != null && !plant.isEmpty()) MaintPlant = plant;
        if (workCenter != null && !workCenter.isEmpty()) MainWorkCtr = workCenter;
        // Set on every transfer, then the status save in UpdateStatus stores all these fields
        // together.
        TransferFlag = ConfigManager.STATUS_SET_FLAG;
        return UpdateStatus(status, notes, reason, isLastRequest, location);
    }

    /** Checks before completion: every operation complete, components issued, mandatory forms submitted. */
    public ResponseObject CompletionPreChecks() {
        ArrayList<String> messages = new ArrayList<>();
        // Each count runs its own store query. For example, 5 operations with 3 complete add
        // "Operations not complete: 2".
        if (getTotalNumOperations() > getTotalNumCompletedOperations())
            messages.add("Operations not complete: " + (getTotalNumOperations() - getTotalNumCompletedOperations()));
        if (getTotalNumUnIssuedComponents() > 0)
            messages.add("Components not issued: " + getTotalNumUnIssuedComponents());
        if (getTotalNumUnSubmittedMandatoryForms() > 0)
            messages.add("Mandatory forms not submitted: " + getTotalNumUnSubmittedMandatoryForms());
        // Success when no check fails; otherwise Error with the list of messages as content.
        if (messages.isEmpty()) return new ResponseObject(ConfigManager.Status.Success);
        return new ResponseObject(ConfigManager.Status.Error, "Completion checks failed", messages);
    }

    public Operation getCurrentOperation() {
        // Fetched once and then cached; a null result is fetched again on the next call.
        if (currentOperation == null) currentOperation = Operation.getFirstOperation(WorkOrderNum);
        return currentOperation;
    }

    public void setCurrentOperation(Operation operation) {
        currentOperation = operation;
    }

    public ArrayList<Operation> getWorkOrderOperations() {
        return workOrderOperations;
    }

    public void setWorkOrderOperations(ArrayList<Operation> operations) {
        workOrderOperations = operations;
    }

    /**
     * Writes the same field as setBasicStrtDate.
     */
    public void setStrtDate(GregorianCalendar date) {
        BasicStrtDate = date;
    }

    /** The order's own address (coordinates from the order). */
    public Address getDefaultAddress() {
        // Returns null only when both the latitude and the street text are blank; otherwise the
        // coordinates are passed as they are, even when empty.
        if ((Latitude == null || Latitude.isEmpty()) && (Address == null || Address.isEmpty())) return null;
        // Here Address is the type; in setStreet it is the order's String field.
        Address address = new Address();
        address.setName(Name);
        address.setStreet(Address);
        address.setPostalCode(PostalCode);
        address.setTelephone(PhoneNumber);
        address.setPoint(Latitude, Longitude);
        return address;
    }

    /** The first partner address of the order (ETPartnerAddressSet), or null. */
    public Address getDefaultPartnerAddress() {
        // The qualified name is needed because the String field Address would be taken for the
        // name in this expression.
        return StoreQuery.first(com.jalvetro.myjobcard.types.Address.getAddresses(ObjectNumber));
    }

    private String woFilter() {
        // Shared by the operation, component and upload counts.
        return "WorkOrderNum eq " + StoreQuery.q(WorkOrderNum);
    }

    public int getTotalNumOperations() {
        return StoreQuery.count(Operation.ENTITY_SET, woFilter());
    }

    public int getTotalNumCompletedOperations() {
        // An operation counts as complete only when its CompleteFlag equals 'X'.
        return StoreQuery.count(Operation.ENTITY_SET, woFilter() + " and CompleteFlag eq 'X'");
    }

    public int getTotalNumComponents() {
        return StoreQuery.count(Components.ENTITY_SET, woFilter());
    }

    public int getTotalNumUnIssuedComponents() {
        int count = 0;
        for (Components c : StoreQuery.<Components>items(Components.getComponents(AppSettings.FetchLevel.List, WorkOrderNum, null, null, null))) {
            // Null or zero withdrawal counts as unissued; a partly issued component is not counted
            // here.
            if (c.getWithdrawalQty() == null || c.getWithdrawalQty().signum() == 0) count++;
        }
        return count;
    }

    public int getTotalNumPartialIssuedComponents() {
        int count = 0;
        for (Components c : StoreQuery.<Components>items(Components.getComponents(AppSettings.FetchLevel.List, WorkOrderNum, null, null, null))) {
            // Counted when the withdrawal is positive but below the requirement. For example, 4 of
            // 10 is partial, while 10 of 10 is neither partial nor unissued. A null requirement is
            // not counted.
            if (c.getWithdrawalQty() != null && c.getWithdrawalQty().signum() > 0 && c.getReqmtQty() != null
                    && c.getWithdrawalQty().compareTo(c.getReqmtQty()) < 0) count++;
        }
        return count;
    }

    public boolean isAttachmentAvailable() {
        return getTotalNumAttachments() > 0;
    }

    public int getTotalNumAttachments() {
        // Backend attachments match when their ObjectKey ends with the order number; uploads made
        // on the device are added to them.
        return StoreQuery.count("WoAttachmentSet", "endswith(ObjectKey," + StoreQuery.q(WorkOrderNum) + ") eq true") + getTotalNumUserUploadedAttachments();
    }

    public int getTotalNumUserUploadedAttachments() {
        return StoreQuery.count("UploadWOAttachmentContentSet", woFilter());
    }

    /** The order's measuring points (a recorded or changed reading is a row of its own, not another point). */
    public int getTotalNumMeasurementPoints() {
        // Counts the rows returned for the order's ObjectNumber.
        return StoreQuery.items(MeasurementPointReading.getWorkOrderPoints(ObjectNumber)).size();
    }

    public int getTotalNumReadingTaken() {
        int count = 0;
        for (MeasurementPointReading point : StoreQuery.<MeasurementPointReading>items(MeasurementPointReading.getWorkOrderPoints(ObjectNumber))) {
            // A point counts as read once its reading is not null.
            if (point.getPointReading() != null) count++;
        }
        return count;
    }

    /** The work-order type icon. */
    public int getWOTypeDrawable() {
        // Every order gets the same icon, whatever its type.
        return com.jalvetro.myjobcard.R.drawable.ic_work_blue;
    }

    private static String lotFilter(String inspectionLot, String operationNum) {
        String filter = "InspLot eq " + StoreQuery.q(inspectionLot);
        // The operation clause is added only for a non-empty operation, so without one the whole
        // lot is counted.
        if (operationNum != null && !operationNum.isEmpty()) filter += " and InspOper eq " + StoreQuery.q(operationNum);
        return filter;
    }

    /** Characteristics of the inspection lot (of one operation when given), QM store InspectionCharacteristicSet. */
    public int getTotalInspectionCharacteristicsCount(String inspectionLot, String operationNum) {
        // A blank lot gives 0 without querying.
        if (inspectionLot == null || inspectionLot.isEmpty()) return 0;
        return StoreQuery.count("InspectionCharacteristicSet", lotFilter(inspectionLot, operationNum));
    }

    /** Results recorded for the lot (InspectionResultsGetSet). */
    public int getSavedInspectionCharacteristicsCount(String inspectionLot, String operationNum) {
        // A blank lot gives 0 without querying.
        if (inspectionLot == null || inspectionLot.isEmpty()) return 0;
        return StoreQuery.count("InspectionResultsGetSet", lotFilter(inspectionLot, operationNum));
    }

    public int getTotalNumForms() {
        // Forms assigned to the order type, not to this order.
        return FormAssignmentSetModel.getForms(OrderType).size();
    }

    public int getTotalNumUnSubmittedMandatoryForms() {
        return unsubmittedForms(true);
    }

    public int getTotalNumUnSubmittedOptionalForms() {
        return unsubmittedForms(false);
    }

    private int unsubmittedForms(boolean mandatory) {
        int count = 0;
        for (FormAssignmentSetModel form : FormAssignmentSetModel.getForms(OrderType)) {
            // A form counts as unsubmitted when no captured response exists for its id and version
            // on this order. The mandatory flag picks which forms are counted.
            if (form.isMandatory() == mandatory && ResponseMasterModel.getResponseCaptureData(form.getFormID(), form.getVersion(), WorkOrderNum, null, false, null).isEmpty())
                count++;
        }
        return count;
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

    public String getShortText() {
        return ShortText;
    }

    public void setShortText(String shortText) {
        this.ShortText = shortText;
    }

    public String getLongDescription() {
        return LongDescription;
    }

    public void setLongDescription(String longDescription) {
        this.LongDescription = longDescription;
    }

    public String getPriority() {
        return Priority;
    }

    public void setPriority(String priority) {
        this.Priority = priority;
    }

    public String getMobileObjStatus() {
        return MobileObjStatus;
    }

    /**
     * Sets only the field, with no save; UpdateStatus uses it to mirror onto currWo.
     */
    public void setMobileObjStatus(String mobileObjStatus) {
        this.MobileObjStatus = mobileObjStatus;
    }

    public String getUserStatus() {
        return UserStatus;
    }

    public void setUserStatus(String userStatus) {
        this.UserStatus = userStatus;
    }

    public String getUserStatusCode() {
        return UserStatusCode;
    }

    public void setUserStatusCode(String userStatusCode) {
        this.UserStatusCode = userStatusCode;
    }

    public String getSysStatus() {
        return SysStatus;
    }

    public void setSysStatus(String sysStatus) {
        this.SysStatus = sysStatus;
    }

    public String getStatusFlag() {
        return StatusFlag;
    }

    public void setStatusFlag(String statusFlag) {
        this.StatusFlag = statusFlag;
    }

    public String getTransferFlag() {
        return TransferFlag;
    }

    public void setTransferFlag(String transferFlag) {
        this.TransferFlag = transferFlag;
    }

    public String getCreateNotifFlag() {
        return CreateNotifFlag;
    }

    public void setCreateNotifFlag(String createNotifFlag) {
        this.CreateNotifFlag = createNotifFlag;
    }

    public String getFolllowOnFlag() {
        return FolllowOnFlag;
    }

    public void setFolllowOnFlag(String folllowOnFlag) {
        this.FolllowOnFlag = folllowOnFlag;
    }

    public String getFollowUpOrder() {
        return FollowUpOrder;
    }

    public void setFollowUpOrder(String followUpOrder) {
        this.FollowUpOrder = followUpOrder;
    }

    public String getMainWorkCtr() {
        return MainWorkCtr;
    }

    public void setMainWorkCtr(String mainWorkCtr) {
        this.MainWorkCtr = mainWorkCtr;
    }

    public String getPlantMainWorkCtr() {
        return PlantMainWorkCtr;
    }

    public void setPlantMainWorkCtr(String plantMainWorkCtr) {
        this.PlantMainWorkCtr = plantMainWorkCtr;
    }

    public String getPlant() {
        return Plant;
    }

    public void setPlant(String plant) {
        this.Plant = plant;
    }

    public String getMaintPlant() {
        return MaintPlant;
    }

    public void setMaintPlant(String maintPlant) {
        this.MaintPlant = maintPlant;
    }

    public String getMaintPlanningPlant() {
        return MaintPlanningPlant;
    }

    public void setMaintPlanningPlant(String maintPlanningPlant) {
        this.MaintPlanningPlant = maintPlanningPlant;
    }

    public String getBusArea() {
        return BusArea;
    }

    public void setBusArea(String busArea) {
        this.BusArea = busArea;
    }

    public String getBusAreaText() {
        return BusAreaText;
    }

    public void setBusAreaText(String busAreaText) {
        this.BusAreaText = busAreaText;
    }

    public String getCategory() {
        return Category;
    }

    public void setCategory(String category) {
        this.Category = category;
    }

    public String getCategoryText() {
        return CategoryText;
    }

    public void setCategoryText(String categoryText) {
        this.CategoryText = categoryText;
    }

    public String getControllingArea() {
        return ControllingArea;
    }

    public void setControllingArea(String controllingArea) {
        this.ControllingArea = controllingArea;
    }

    public GregorianCalendar getCreatedOn() {
        return CreatedOn;
    }

    public void setCreatedOn(GregorianCalendar createdOn) {
        this.CreatedOn = createdOn;
    }

    public GregorianCalendar getBasicStrtDate() {
        return BasicStrtDate;
    }

    public void setBasicStrtDate(GregorianCalendar basicStrtDate) {
        this.BasicStrtDate = basicStrtDate;
    }

    public Time getBasicStrtTime() {
        return BasicStrtTime;
    }

    public void setBasicStrtTime(Time basicStrtTime) {
        this.BasicStrtTime = basicStrtTime;
    }

    public GregorianCalendar getBasicFnshDate() {
        return BasicFnshDate;
    }

    public void setBasicFnshDate(GregorianCalendar basicFnshDate) {
        this.BasicFnshDate = basicFnshDate;
    }

    public Time getBasicFnshTime() {
        return BasicFnshTime;
    }

    public void setBasicFnshTime(Time basicFnshTime) {
        this.BasicFnshTime = basicFnshTime;
    }

    public GregorianCalendar getSchdStrtDate() {
        return SchdStrtDate;
    }

    public void setSchdStrtDate(GregorianCalendar schdStrtDate) {
        this.SchdStrtDate = schdStrtDate;
    }

    public GregorianCalendar getSchdFnshDate() {
        return SchdFnshDate;
    }

    public void setSchdFnshDate(GregorianCalendar schdFnshDate) {
        this.SchdFnshDate = schdFnshDate;
    }

    public GregorianCalendar getActlStrtDate() {
        return ActlStrtDate;
    }

    public void setActlStrtDate(GregorianCalendar actlStrtDate) {
        this.ActlStrtDate = actlStrtDate;
    }

    public GregorianCalendar getActlFnshDate() {
        return ActlFnshDate;
    }

    public void setActlFnshDate(GregorianCalendar actlFnshDate) {
        this.ActlFnshDate = actlFnshDate;
    }

    public GregorianCalendar getCnfOrderFinishDate() {
        return CnfOrderFinishDate;
    }

    public void setCnfOrderFinishDate(GregorianCalendar cnfOrderFinishDate) {
        this.CnfOrderFinishDate = cnfOrderFinishDate;
    }

    public String getEquipNum() {
        return EquipNum;
    }

    public void setEquipNum(String equipNum) {
        this.EquipNum = equipNum;
    }

    public String getEquipCategory() {
        return EquipCategory;
    }

    public void setEquipCategory(String equipCategory) {
        this.EquipCategory = equipCategory;
    }

    public String getFuncLocation() {
        return FuncLocation;
    }

    public void setFuncLocation(String funcLocation) {
        this.FuncLocation = funcLocation;
    }

    public String getFuncLocCategory() {
        return FuncLocCategory;
    }

    public void setFuncLocCategory(String funcLocCategory) {
        this.FuncLocCategory = funcLocCategory;
    }

    public String getTechObjDescription() {
        return TechObjDescription;
    }

    public void setTechObjDescription(String techObjDescription) {
        this.TechObjDescription = techObjDescription;
    }

    public String getTechObjLocAndAssgnmnt() {
        return TechObjLocAndAssgnmnt;
    }

    public void setTechObjLocAndAssgnmnt(String techObjLocAndAssgnmnt) {
        this.TechObjLocAndAssgnmnt = techObjLocAndAssgnmnt;
    }

    public String getSysCondition() {
        return SysCondition;
    }

    public void setSysCondition(String sysCondition) {
        this.SysCondition = sysCondition;
    }

    public String getSysContitionText() {
        return SysContitionText;
    }

    public void setSysContitionText(String sysContitionText) {
        this.SysContitionText = sysContitionText;
    }

    public String getNotificationNum() {
        return NotificationNum;
    }

    public void setNotificationNum(String notificationNum) {
        this.NotificationNum = notificationNum;
    }

    public String getPersonResponsible() {
        return PersonResponsible;
    }

    public void setPersonResponsible(String personResponsible) {
        this.PersonResponsible = personResponsible;
    }

    public String getPersonResponsibleTechInsp() {
        return PersonResponsibleTechInsp;
    }

    public void setPersonResponsibleTechInsp(String personResponsibleTechInsp) {
        this.PersonResponsibleTechInsp = personResponsibleTechInsp;
    }

    public String getResponsiblPlannerGrp() {
        return ResponsiblPlannerGrp;
    }

    public void setResponsiblPlannerGrp(String responsiblPlannerGrp) {
        this.ResponsiblPlannerGrp = responsiblPlannerGrp;
    }

    public String getResponsibleCostCenter() {
        return ResponsibleCostCenter;
    }

    public void setResponsibleCostCenter(String responsibleCostCenter) {
        this.ResponsibleCostCenter = responsibleCostCenter;
    }

    public String getMaintActivityType() {
        return MaintActivityType;
    }

    public void setMaintActivityType(String maintActivityType) {
        this.MaintActivityType = maintActivityType;
    }

    public String getMaintActivityTypeText() {
        return MaintActivityTypeText;
    }

    public void setMaintActivityTypeText(String maintActivityTypeText) {
        this.MaintActivityTypeText = maintActivityTypeText;
    }

    public String getWBSElem() {
        return WBSElem;
    }

    public void setWBSElem(String wBSElem) {
        this.WBSElem = wBSElem;
    }

    public String getWorkPermitIssued() {
        return WorkPermitIssued;
    }

    public void setWorkPermitIssued(String workPermitIssued) {
        this.WorkPermitIssued = workPermitIssued;
    }

    public String getInspectionLot() {
        return InspectionLot;
    }

    public void setInspectionLot(String inspectionLot) {
        this.InspectionLot = inspectionLot;
    }

    public String getObjectNumber() {
        return ObjectNumber;
    }

    public void setObjectNumber(String objectNumber) {
        this.ObjectNumber = objectNumber;
    }

    public String getTempID() {
        return TempID;
    }

    public void setTempID(String tempID) {
        this.TempID = tempID;
    }

    public String getLastChangedBy() {
        return LastChangedBy;
    }

    public void setLastChangedBy(String lastChangedBy) {
        this.LastChangedBy = lastChangedBy;
    }

    public String getCustomerNum() {
        return CustomerNum;
    }

    public void setCustomerNum(String customerNum) {
        this.CustomerNum = customerNum;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        this.Name = name;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        this.Address = address;
    }

    public String getPostalCode() {
        return PostalCode;
    }

    public void setPostalCode(String postalCode) {
        this.PostalCode = postalCode;
    }

    public String getPhoneNumber() {
        return PhoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.PhoneNumber = phoneNumber;
    }

    public String getWOAddressNumber() {
        return WOAddressNumber;
    }

    public void setWOAddressNumber(String wOAddressNumber) {
        this.WOAddressNumber = wOAddressNumber;
    }

    public String getBOM() {
        return BOM;
    }

    public void setBOM(String bOM) {
        this.BOM = bOM;
    }

    public String getBOMCategory() {
        return BOMCategory;
    }

    public void setBOMCategory(String bOMCategory) {
        this.BOMCategory = bOMCategory;
    }

    public String getTechnician() {
        return Technician;
    }

    public void setTechnician(String technician) {
        this.Technician = technician;
    }

    public String getLatitude() {
        return Latitude;
    }

    public void setLatitude(String latitude) {
        this.Latitude = latitude;
    }

    public String getLongitude() {
        return Longitude;
    }

    public void setLongitude(String longitude) {
        this.Longitude = longitude;
    }

    public String getNotes() {
        return Notes;
    }

    public void setNotes(String notes) {
        this.Notes = notes;
    }

    public String getReason() {
        return Reason;
    }

    public void setReason(String reason) {
        this.Reason = reason;
    }

    public String getErrorEntity() {
        return ErrorEntity;
    }

    /**
     * isErrorEntity reads this text as a boolean.
     */
    public void setErrorEntity(String errorEntity) {
        this.ErrorEntity = errorEntity;
    }

    public String getErrorMsg() {
        return ErrorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.ErrorMsg = errorMsg;
    }

}
