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

/**
 * A work-order header (WoHeaderSet of the transaction store). Fields are named like the OData properties.
 */
public class WorkOrder extends BaseEntity implements Serializable {
    public static final String ENTITY_SET = "WoHeaderSet";
    public static final String ENTITY_TYPE = "ODS_SAP_WM_DLITE_SRV.WoHeader";

    private Edm.String WorkOrderNum;
    private Edm.String OrderType;
    private Edm.String ShortText;
    private Edm.String LongDescription;
    private Edm.String Priority;
    private Edm.String MobileObjStatus;
    private Edm.String UserStatus;
    private Edm.String UserStatusCode;
    private Edm.String SystemStatus;
    private Edm.String StatusFlag;
    private Edm.String TransferFlag;
    private Edm.String CreateNotifFlag;
    private Edm.String FolllowOnFlag;
    private Edm.String FollowUpOrder;
    private Edm.String MainWorkCtr;
    private Edm.String PlantMainWorkCtr;
    private Edm.String Plant;
    private Edm.String MaintPlant;
    private Edm.String MaintPlanningPlant;
    private Edm.String BusArea;
    private Edm.String BusAreaText;
    private Edm.String Category;
    private Edm.String CategoryText;
    private Edm.String ControllingArea;
    private Edm.DateTime CreatedOn;
    private Edm.DateTime BasicStrtDate;
    private Edm.Time BasicStrtTime;
    private Edm.DateTime BasicFnshDate;
    private Edm.Time BasicFnshTime;
    private Edm.DateTime SchdStrtDate;
    private Edm.DateTime SchdFnshDate;
    private Edm.DateTime ActlStrtDate;
    private Edm.DateTime ActlFnshDate;
    private Edm.DateTime CnfOrderFinishDate;
    private Edm.String EquipNum;
    private Edm.String EquipCategory;
    private Edm.String FuncLocation;
    private Edm.String FuncLocCategory;
    private Edm.String TechObjDescription;
    private Edm.String TechObjLocAndAssgnmnt;
    private Edm.String SysCondition;
    private Edm.String SysContitionText;
    private Edm.String NotificationNum;
    private Edm.String PersonResponsible;
    private Edm.String PersonResponsibleTechInsp;
    private Edm.String ResponsiblPlannerGrp;
    private Edm.String ResponsibleCostCenter;
    private Edm.String MaintActivityType;
    private Edm.String MaintActivityTypeText;
    private Edm.String WBSElem;
    private Edm.String WorkPermitIssued;
    private Edm.String InspectionLot;
    private Edm.String ObjectNumber;
    private Edm.String TempID;
    private Edm.String LastChangedBy;
    private Edm.String CustomerNum;
    private Edm.String Name;
    private Edm.String Address;
    private Edm.String PostalCode;
    private Edm.String PhoneNumber;
    private Edm.String WOAddressNumber;
    private Edm.String BOM;
    private Edm.String BOMCategory;
    private Edm.String Technician;
    private Edm.String Latitude;
    private Edm.String Longitude;
    private Edm.String Notes;
    private Edm.String Reason;
    private Edm.String ErrorEntity;
    private Edm.String ErrorMsg;

    public WorkOrder() {
        super();
        setEntitySetName(ENTITY_SET);
        setEntityType(ENTITY_TYPE);
    }

    public WorkOrder(ODataEntity entity, AppSettings.FetchLevel fetchLevel) {
        setEntitySetName(ENTITY_SET);
        setEntityType(ENTITY_TYPE);
        create(entity, fetchLevel);
    }

    public WorkOrder(EntityValue entity) {
        setEntitySetName(ENTITY_SET);
        setEntityType(ENTITY_TYPE);
        create(entity);
    }


    private static WorkOrder currWo;

    /** Set for orders read from the backend directly (online screens): their saves go online. */
    public boolean isOnline = false;
    private Operation currentOperation;
    private ArrayList<Operation> workOrderOperations;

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
        String filter = workOrderNum == null || workOrderNum.isEmpty() ? "" : "WorkOrderNum eq " + StoreQuery.q(workOrderNum);
        return read(fetchLevel, StoreQuery.query(filter, orderBy));
    }

    /** Reads the orders matching a "?$filter=..." query built by the filter dialogs, sorted by orderBy. */
    public static ResponseObject getFilteredWorkOrders(String filterQuery, AppSettings.FetchLevel fetchLevel, String orderBy) {
        return read(fetchLevel, StoreQuery.query(filterQuery, orderBy));
    }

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
        ArrayList<WorkOrder> result = new ArrayList<>();
        if (workOrders == null) return result;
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

    static boolean contains(String value, String search) {
        return value != null && value.toLowerCase().contains(search);
    }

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
        ArrayList<String> seen = new ArrayList<>();
        for (WorkOrder wo : StoreQuery.<WorkOrder>items(getWorkOrders(AppSettings.FetchLevel.List, null, "MainWorkCtr"))) {
            if (wo.getMainWorkCtr() != null && !wo.getMainWorkCtr().isEmpty() && !seen.contains(wo.getMainWorkCtr())) {
                seen.add(wo.getMainWorkCtr());
                items.add(new SpinnerItem(wo.getMainWorkCtr(), wo.getMainWorkCtr()));
            }
        }
        return items;
    }

    public String getLocalEntityResourcePath() {
        return ENTITY_SET + "(WorkOrderNum=" + StoreQuery.q(WorkOrderNum) + ")";
    }

    @Override
    public ResponseObject SaveToStore(boolean isLastRequest) {
        setEntityResourcePath(getMode() == AppSettings.EntityMode.Create ? ENTITY_SET : getLocalEntityResourcePath());
        return super.SaveToStore(isLastRequest);
    }

    private ResponseObject save(boolean isLastRequest) {
        if (getMode() == null || getMode() != AppSettings.EntityMode.Create) setMode(AppSettings.EntityMode.Update);
        return isOnline ? saveToOnlineStore() : SaveToStore(isLastRequest);
    }

    public String getDisplayableWorkOrderNum() {
        return getTruncated(WorkOrderNum);
    }

    /** A number without its leading zeros. */
    public String getTruncated(String value) {
        if (value == null) return "";
        String result = value.replaceFirst("^0+(?!$)", "");
        return result;
    }

    public String getRefId() {
        return WorkOrderNum;
    }

    public boolean isLocal() {
        return (TempID != null && !TempID.isEmpty()) || (WorkOrderNum != null && WorkOrderNum.startsWith(ConfigManager.LOCAL_ID));
    }

    public boolean isError() {
        return isErrorEntity();
    }

    public boolean isErrorEntity() {
        return ErrorEntity != null && Boolean.parseBoolean(ErrorEntity);
    }

    /** The message part of a stored error text (the "message" value of an OData error, or the text itself). */
    public String parseErrorMsg(String errorMsg) {
        if (errorMsg == null) return "";
        int at = errorMsg.indexOf("\"value\":\"");
        if (at >= 0) {
            int end = errorMsg.indexOf('"', at + 9);
            if (end > at) return errorMsg.substring(at + 9, end);
        }
        return errorMsg;
    }

    public AppSettings.MobileStatus getDisplayableMobileObjStatus() {
        return mobileStatus(MobileObjStatus);
    }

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
        for (AppSettings.Priorities p : AppSettings.Priorities.values()) {
            if (p.getValue().equalsIgnoreCase(priority)) return p.getDrawableResId();
        }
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
        String filter = "StatusCategory eq " + StoreQuery.q(type.name()) + " and CurrentStatus eq " + StoreQuery.q(current)
                + " and (OrderType eq " + StoreQuery.q(orderType) + " or OrderType eq '')";
        ResponseObject response = StoreQuery.list("WorkOrderStatusSet", StoreQuery.query(filter, "Sequence"),
                e -> String.valueOf(e.getProperties().get("NextStatus").getValue()));
        for (String next : StoreQuery.<String>items(response)) {
            StatusCategory status = StatusCategory.getStatusDetails(next, orderType, type);
            if (status != null) result.add(status);
        }
        return result;
    }

    public boolean isStatusAllowed(StatusCategory status) {
        if (status == null) return false;
        for (StatusCategory valid : getValidStatuses()) {
            if (String.valueOf(valid.getStatusCode()).equalsIgnoreCase(String.valueOf(status.getStatusCode()))) return true;
        }
        return false;
    }

    /** Sets the order's mobile status (with notes, the reason and the device location) and saves it. */
    public ResponseObject UpdateStatus(StatusCategory status, String notes, String reason, boolean isLastRequest, Location location) {
        try {
            MobileObjStatus = String.valueOf(status.getStatusCode());
            UserStatus = MobileObjStatus;
            StatusFlag = ConfigManager.STATUS_SET_FLAG;
            Notes = notes;
            Reason = reason;
            if (location != null) {
                Latitude = String.valueOf(location.getLatitude());
                Longitude = String.valueOf(location.getLongitude());
            }
            ResponseObject response = save(isLastRequest);
            if (!response.isError() && currWo != null && currWo != this && WorkOrderNum.equals(currWo.getWorkOrderNum())) {
                currWo.setMobileObjStatus(MobileObjStatus);
            }
            return response;
        } catch (Exception ex) {
            DliteLogger.WriteLog(WorkOrder.class, AppSettings.LogLevel.Error, ex.getMessage());
            return new ResponseObject(ConfigManager.Status.Error, ex.getMessage(), null);
        }
    }

    /** Transfers the order to a person (labour code) or to a plant and work centre, with the transfer status. */
    public ResponseObject UpdateTransferStatus(StatusCategory status, String notes, String reason, String priority, String labourCode,
                                               boolean isLastRequest, Location location, String plant, String workCenter) {
        if (priority != null && !priority.isEmpty()) Priority = priority;
        if (labourCode != null && !labourCode.isEmpty()) PersonResponsible = labourCode;
        if (plant != null && !plant.isEmpty()) MaintPlant = plant;
        if (workCenter != null && !workCenter.isEmpty()) MainWorkCtr = workCenter;
        TransferFlag = ConfigManager.STATUS_SET_FLAG;
        return UpdateStatus(status, notes, reason, isLastRequest, location);
    }

    /** Checks before completion: every operation complete, components issued, mandatory forms submitted. */
    public ResponseObject CompletionPreChecks() {
        ArrayList<String> messages = new ArrayList<>();
        if (getTotalNumOperations() > getTotalNumCompletedOperations())
            messages.add("Operations not complete: " + (getTotalNumOperations() - getTotalNumCompletedOperations()));
        if (getTotalNumUnIssuedComponents() > 0)
            messages.add("Components not issued: " + getTotalNumUnIssuedComponents());
        if (getTotalNumUnSubmittedMandatoryForms() > 0)
            messages.add("Mandatory forms not submitted: " + getTotalNumUnSubmittedMandatoryForms());
        if (messages.isEmpty()) return new ResponseObject(ConfigManager.Status.Success);
        return new ResponseObject(ConfigManager.Status.Error, "Completion checks failed", messages);
    }

    public Operation getCurrentOperation() {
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

    public void setStrtDate(GregorianCalendar date) {
        BasicStrtDate = date;
    }

    /** The order's own address (coordinates from the order). */
    public Address getDefaultAddress() {
        if ((Latitude == null || Latitude.isEmpty()) && (Address == null || Address.isEmpty())) return null;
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
        return StoreQuery.first(com.jalvetro.myjobcard.types.Address.getAddresses(ObjectNumber));
    }

    private String woFilter() {
        return "WorkOrderNum eq " + StoreQuery.q(WorkOrderNum);
    }

    public int getTotalNumOperations() {
        return StoreQuery.count(Operation.ENTITY_SET, woFilter());
    }

    public int getTotalNumCompletedOperations() {
        return StoreQuery.count(Operation.ENTITY_SET, woFilter() + " and CompleteFlag eq 'X'");
    }

    public int getTotalNumComponents() {
        return StoreQuery.count(Components.ENTITY_SET, woFilter());
    }

    public int getTotalNumUnIssuedComponents() {
        int count = 0;
        for (Components c : StoreQuery.<Components>items(Components.getComponents(AppSettings.FetchLevel.List, WorkOrderNum, null, null, null))) {
            if (c.getWithdrawalQty() == null || c.getWithdrawalQty().signum() == 0) count++;
        }
        return count;
    }

    public int getTotalNumPartialIssuedComponents() {
        int count = 0;
        for (Components c : StoreQuery.<Components>items(Components.getComponents(AppSettings.FetchLevel.List, WorkOrderNum, null, null, null))) {
            if (c.getWithdrawalQty() != null && c.getWithdrawalQty().signum() > 0 && c.getReqmtQty() != null
                    && c.getWithdrawalQty().compareTo(c.getReqmtQty()) < 0) count++;
        }
        return count;
    }

    public boolean isAttachmentAvailable() {
        return getTotalNumAttachments() > 0;
    }

    public int getTotalNumAttachments() {
        return StoreQuery.count("WoAttachmentSet", "endswith(ObjectKey," + StoreQuery.q(WorkOrderNum) + ") eq true") + getTotalNumUserUploadedAttachments();
    }

    public int getTotalNumUserUploadedAttachments() {
        return StoreQuery.count("UploadWOAttachmentContentSet", woFilter());
    }

    public int getTotalNumMeasurementPoints() {
        return StoreQuery.count(MeasurementPointReading.ENTITY_SET, "WOObjectNum eq " + StoreQuery.q(ObjectNumber));
    }

    public int getTotalNumReadingTaken() {
        return StoreQuery.count(MeasurementPointReading.ENTITY_SET, "WOObjectNum eq " + StoreQuery.q(ObjectNumber) + " and MeasReadingChar ne ''");
    }

    public int getTotalNumForms() {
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
            if (form.isMandatory() == mandatory && ResponseMasterModel.getResponseCaptureData(form.getFormID(), form.getVersion(), WorkOrderNum, null, false, null).isEmpty())
                count++;
        }
        return count;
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

    public Edm.String getShortText() {
        return ShortText;
    }

    public void setShortText(Edm.String shortText) {
        this.ShortText = shortText;
    }

    public Edm.String getLongDescription() {
        return LongDescription;
    }

    public void setLongDescription(Edm.String longDescription) {
        this.LongDescription = longDescription;
    }

    public Edm.String getPriority() {
        return Priority;
    }

    public void setPriority(Edm.String priority) {
        this.Priority = priority;
    }

    public Edm.String getMobileObjStatus() {
        return MobileObjStatus;
    }

    public void setMobileObjStatus(Edm.String mobileObjStatus) {
        this.MobileObjStatus = mobileObjStatus;
    }

    public Edm.String getUserStatus() {
        return UserStatus;
    }

    public void setUserStatus(Edm.String userStatus) {
        this.UserStatus = userStatus;
    }

    public Edm.String getUserStatusCode() {
        return UserStatusCode;
    }

    public void setUserStatusCode(Edm.String userStatusCode) {
        this.UserStatusCode = userStatusCode;
    }

    public Edm.String getSystemStatus() {
        return SystemStatus;
    }

    public void setSystemStatus(Edm.String systemStatus) {
        this.SystemStatus = systemStatus;
    }

    public Edm.String getStatusFlag() {
        return StatusFlag;
    }

    public void setStatusFlag(Edm.String statusFlag) {
        this.StatusFlag = statusFlag;
    }

    public Edm.String getTransferFlag() {
        return TransferFlag;
    }

    public void setTransferFlag(Edm.String transferFlag) {
        this.TransferFlag = transferFlag;
    }

    public Edm.String getCreateNotifFlag() {
        return CreateNotifFlag;
    }

    public void setCreateNotifFlag(Edm.String createNotifFlag) {
        this.CreateNotifFlag = createNotifFlag;
    }

    public Edm.String getFolllowOnFlag() {
        return FolllowOnFlag;
    }

    public void setFolllowOnFlag(Edm.String folllowOnFlag) {
        this.FolllowOnFlag = folllowOnFlag;
    }

    public Edm.String getFollowUpOrder() {
        return FollowUpOrder;
    }

    public void setFollowUpOrder(Edm.String followUpOrder) {
        this.FollowUpOrder = followUpOrder;
    }

    public Edm.String getMainWorkCtr() {
        return MainWorkCtr;
    }

    public void setMainWorkCtr(Edm.String mainWorkCtr) {
        this.MainWorkCtr = mainWorkCtr;
    }

    public Edm.String getPlantMainWorkCtr() {
        return PlantMainWorkCtr;
    }

    public void setPlantMainWorkCtr(Edm.String plantMainWorkCtr) {
        this.PlantMainWorkCtr = plantMainWorkCtr;
    }

    public Edm.String getPlant() {
        return Plant;
    }

    public void setPlant(Edm.String plant) {
        this.Plant = plant;
    }

    public Edm.String getMaintPlant() {
        return MaintPlant;
    }

    public void setMaintPlant(Edm.String maintPlant) {
        this.MaintPlant = maintPlant;
    }

    public Edm.String getMaintPlanningPlant() {
        return MaintPlanningPlant;
    }

    public void setMaintPlanningPlant(Edm.String maintPlanningPlant) {
        this.MaintPlanningPlant = maintPlanningPlant;
    }

    public Edm.String getBusArea() {
        return BusArea;
    }

    public void setBusArea(Edm.String busArea) {
        this.BusArea = busArea;
    }

    public Edm.String getBusAreaText() {
        return BusAreaText;
    }

    public void setBusAreaText(Edm.String busAreaText) {
        this.BusAreaText = busAreaText;
    }

    public Edm.String getCategory() {
        return Category;
    }

    public void setCategory(Edm.String category) {
        this.Category = category;
    }

    public Edm.String getCategoryText() {
        return CategoryText;
    }

    public void setCategoryText(Edm.String categoryText) {
        this.CategoryText = categoryText;
    }

    public Edm.String getControllingArea() {
        return ControllingArea;
    }

    public void setControllingArea(Edm.String controllingArea) {
        this.ControllingArea = controllingArea;
    }

    public Edm.DateTime getCreatedOn() {
        return CreatedOn;
    }

    public void setCreatedOn(Edm.DateTime createdOn) {
        this.CreatedOn = createdOn;
    }

    public Edm.DateTime getBasicStrtDate() {
        return BasicStrtDate;
    }

    public void setBasicStrtDate(Edm.DateTime basicStrtDate) {
        this.BasicStrtDate = basicStrtDate;
    }

    public Edm.Time getBasicStrtTime() {
        return BasicStrtTime;
    }

    public void setBasicStrtTime(Edm.Time basicStrtTime) {
        this.BasicStrtTime = basicStrtTime;
    }

    public Edm.DateTime getBasicFnshDate() {
        return BasicFnshDate;
    }

    public void setBasicFnshDate(Edm.DateTime basicFnshDate) {
        this.BasicFnshDate = basicFnshDate;
    }

    public Edm.Time getBasicFnshTime() {
        return BasicFnshTime;
    }

    public void setBasicFnshTime(Edm.Time basicFnshTime) {
        this.BasicFnshTime = basicFnshTime;
    }

    public Edm.DateTime getSchdStrtDate() {
        return SchdStrtDate;
    }

    public void setSchdStrtDate(Edm.DateTime schdStrtDate) {
        this.SchdStrtDate = schdStrtDate;
    }

    public Edm.DateTime getSchdFnshDate() {
        return SchdFnshDate;
    }

    public void setSchdFnshDate(Edm.DateTime schdFnshDate) {
        this.SchdFnshDate = schdFnshDate;
    }

    public Edm.DateTime getActlStrtDate() {
        return ActlStrtDate;
    }

    public void setActlStrtDate(Edm.DateTime actlStrtDate) {
        this.ActlStrtDate = actlStrtDate;
    }

    public Edm.DateTime getActlFnshDate() {
        return ActlFnshDate;
    }

    public void setActlFnshDate(Edm.DateTime actlFnshDate) {
        this.ActlFnshDate = actlFnshDate;
    }

    public Edm.DateTime getCnfOrderFinishDate() {
        return CnfOrderFinishDate;
    }

    public void setCnfOrderFinishDate(Edm.DateTime cnfOrderFinishDate) {
        this.CnfOrderFinishDate = cnfOrderFinishDate;
    }

    public Edm.String getEquipNum() {
        return EquipNum;
    }

    public void setEquipNum(Edm.String equipNum) {
        this.EquipNum = equipNum;
    }

    public Edm.String getEquipCategory() {
        return EquipCategory;
    }

    public void setEquipCategory(Edm.String equipCategory) {
        this.EquipCategory = equipCategory;
    }

    public Edm.String getFuncLocation() {
        return FuncLocation;
    }

    public void setFuncLocation(Edm.String funcLocation) {
        this.FuncLocation = funcLocation;
    }

    public Edm.String getFuncLocCategory() {
        return FuncLocCategory;
    }

    public void setFuncLocCategory(Edm.String funcLocCategory) {
        this.FuncLocCategory = funcLocCategory;
    }

    public Edm.String getTechObjDescription() {
        return TechObjDescription;
    }

    public void setTechObjDescription(Edm.String techObjDescription) {
        this.TechObjDescription = techObjDescription;
    }

    public Edm.String getTechObjLocAndAssgnmnt() {
        return TechObjLocAndAssgnmnt;
    }

    public void setTechObjLocAndAssgnmnt(Edm.String techObjLocAndAssgnmnt) {
        this.TechObjLocAndAssgnmnt = techObjLocAndAssgnmnt;
    }

    public Edm.String getSysCondition() {
        return SysCondition;
    }

    public void setSysCondition(Edm.String sysCondition) {
        this.SysCondition = sysCondition;
    }

    public Edm.String getSysContitionText() {
        return SysContitionText;
    }

    public void setSysContitionText(Edm.String sysContitionText) {
        this.SysContitionText = sysContitionText;
    }

    public Edm.String getNotificationNum() {
        return NotificationNum;
    }

    public void setNotificationNum(Edm.String notificationNum) {
        this.NotificationNum = notificationNum;
    }

    public Edm.String getPersonResponsible() {
        return PersonResponsible;
    }

    public void setPersonResponsible(Edm.String personResponsible) {
        this.PersonResponsible = personResponsible;
    }

    public Edm.String getPersonResponsibleTechInsp() {
        return PersonResponsibleTechInsp;
    }

    public void setPersonResponsibleTechInsp(Edm.String personResponsibleTechInsp) {
        this.PersonResponsibleTechInsp = personResponsibleTechInsp;
    }

    public Edm.String getResponsiblPlannerGrp() {
        return ResponsiblPlannerGrp;
    }

    public void setResponsiblPlannerGrp(Edm.String responsiblPlannerGrp) {
        this.ResponsiblPlannerGrp = responsiblPlannerGrp;
    }

    public Edm.String getResponsibleCostCenter() {
        return ResponsibleCostCenter;
    }

    public void setResponsibleCostCenter(Edm.String responsibleCostCenter) {
        this.ResponsibleCostCenter = responsibleCostCenter;
    }

    public Edm.String getMaintActivityType() {
        return MaintActivityType;
    }

    public void setMaintActivityType(Edm.String maintActivityType) {
        this.MaintActivityType = maintActivityType;
    }

    public Edm.String getMaintActivityTypeText() {
        return MaintActivityTypeText;
    }

    public void setMaintActivityTypeText(Edm.String maintActivityTypeText) {
        this.MaintActivityTypeText = maintActivityTypeText;
    }

    public Edm.String getWBSElem() {
        return WBSElem;
    }

    public void setWBSElem(Edm.String wBSElem) {
        this.WBSElem = wBSElem;
    }

    public Edm.String getWorkPermitIssued() {
        return WorkPermitIssued;
    }

    public void setWorkPermitIssued(Edm.String workPermitIssued) {
        this.WorkPermitIssued = workPermitIssued;
    }

    public Edm.String getInspectionLot() {
        return InspectionLot;
    }

    public void setInspectionLot(Edm.String inspectionLot) {
        this.InspectionLot = inspectionLot;
    }

    public Edm.String getObjectNumber() {
        return ObjectNumber;
    }

    public void setObjectNumber(Edm.String objectNumber) {
        this.ObjectNumber = objectNumber;
    }

    public Edm.String getTempID() {
        return TempID;
    }

    public void setTempID(Edm.String tempID) {
        this.TempID = tempID;
    }

    public Edm.String getLastChangedBy() {
        return LastChangedBy;
    }

    public void setLastChangedBy(Edm.String lastChangedBy) {
        this.LastChangedBy = lastChangedBy;
    }

    public Edm.String getCustomerNum() {
        return CustomerNum;
    }

    public void setCustomerNum(Edm.String customerNum) {
        this.CustomerNum = customerNum;
    }

    public Edm.String getName() {
        return Name;
    }

    public void setName(Edm.String name) {
        this.Name = name;
    }

    public Edm.String getAddress() {
        return Address;
    }

    public void setAddress(Edm.String address) {
        this.Address = address;
    }

    public Edm.String getPostalCode() {
        return PostalCode;
    }

    public void setPostalCode(Edm.String postalCode) {
        this.PostalCode = postalCode;
    }

    public Edm.String getPhoneNumber() {
        return PhoneNumber;
    }

    public void setPhoneNumber(Edm.String phoneNumber) {
        this.PhoneNumber = phoneNumber;
    }

    public Edm.String getWOAddressNumber() {
        return WOAddressNumber;
    }

    public void setWOAddressNumber(Edm.String wOAddressNumber) {
        this.WOAddressNumber = wOAddressNumber;
    }

    public Edm.String getBOM() {
        return BOM;
    }

    public void setBOM(Edm.String bOM) {
        this.BOM = bOM;
    }

    public Edm.String getBOMCategory() {
        return BOMCategory;
    }

    public void setBOMCategory(Edm.String bOMCategory) {
        this.BOMCategory = bOMCategory;
    }

    public Edm.String getTechnician() {
        return Technician;
    }

    public void setTechnician(Edm.String technician) {
        this.Technician = technician;
    }

    public Edm.String getLatitude() {
        return Latitude;
    }

    public void setLatitude(Edm.String latitude) {
        this.Latitude = latitude;
    }

    public Edm.String getLongitude() {
        return Longitude;
    }

    public void setLongitude(Edm.String longitude) {
        this.Longitude = longitude;
    }

    public Edm.String getNotes() {
        return Notes;
    }

    public void setNotes(Edm.String notes) {
        this.Notes = notes;
    }

    public Edm.String getReason() {
        return Reason;
    }

    public void setReason(Edm.String reason) {
        this.Reason = reason;
    }

    public Edm.String getErrorEntity() {
        return ErrorEntity;
    }

    public void setErrorEntity(Edm.String errorEntity) {
        this.ErrorEntity = errorEntity;
    }

    public Edm.String getErrorMsg() {
        return ErrorMsg;
    }

    public void setErrorMsg(Edm.String errorMsg) {
        this.ErrorMsg = errorMsg;
    }

}
