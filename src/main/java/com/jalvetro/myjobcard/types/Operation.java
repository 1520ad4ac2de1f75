/*
 * Reads, changes and saves work order operations held in the offline store's WOOperationSet, with
 * a few reads on the supervisor set. Static queries build an OData filter from order and operation
 * numbers in filter(), then hand it to StoreQuery.list with a sort order and a mapper that wraps
 * each store entity in an Operation. Single lookups walk that list and pick the first match on
 * sub-operation. Instance methods change status, completion, transfer and actual-time fields and
 * then call save(), which forces Update mode and sends the entity online when isOnline is set, or
 * else through SaveToStore. SaveToStore picks the resource path from the mode and the
 * PlannofOpera/Counter key.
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
import android.os.Parcel;
import android.os.Parcelable;

import com.jalvetro.myjobcard.types.appsettings.StatusCategory;

import java.util.HashMap;

/**
 * An operation of a work order (WOOperationSet; key PlannofOpera = routing number, Counter).
 */
public class Operation extends BaseEntity implements Serializable, Parcelable {
    public static final String ENTITY_SET = "WOOperationSet";
    public static final String ENTITY_TYPE = "ODS_SAP_WM_DLITE_SRV.WOOperation";

    private String WorkOrderNum;
    private String OperationNum;
    private String SubOperation;
    /**
     * PlannofOpera and Counter together form the key that getLocalEntityResourcePath puts into the
     * update path, so both must be set before an update save.
     */
    private String PlannofOpera;
    private String Counter;
    private String OrderType;
    private String ShortText;
    private String ControlKey;
    private String WorkCenter;
    private String Plant;
    private String Priority;
    /**
     * Holds the status code. isComplete and markInComplete compare it to the COMPLETE code
     * ignoring case, and getStatusDetail uses it with OrderType to find the status category.
     */
    private String MobileStatus;
    private String SystemStatus;
    private String PersonnelNo;
    private String Equipment;
    private String FuncLoc;
    private String ActivityType;
    private BigDecimal ActualWork;
    private String ConfNo;
    private String BusinessArea;
    private String MaterialGroup;
    private String NotificationNum;
    private String InspectionType;
    private String SystemCondition;
    private GregorianCalendar EarlSchStartExecDate;
    private Time EarlSchStartExecTime;
    private GregorianCalendar EarlSchFinishExecDate;
    private Time EarlSchFinishExecTime;
    private GregorianCalendar LatestSchStartDate;
    private Time LatestSchStartTime;
    private GregorianCalendar LatestSchFinishDate;
    private Time LatestSchFinishTime;
    private GregorianCalendar ActStartExecDate;
    private Time ActStartExecTime;
    private GregorianCalendar ActFinishExecDate;
    private Time ActFinishExectime;
    /**
     * "X" when complete and "" when cleared by markInComplete; isComplete reads it through
     * StoreQuery.flag.
     */
    private String CompleteFlag;
    private String StatusFlag;
    private String TransferFlag;
    private String OpObjectNum;
    /**
     * Any non-empty value makes isLocal return true.
     */
    private String TempID;
    private String Notes;
    private String Reason;
    /**
     * Parsed with Boolean.parseBoolean, so only the text "true" (in any case) makes isError return
     * true.
     */
    private String ErrorEntity;

    public Operation() {
        super();
        setEntitySetName(ENTITY_SET);
        setEntityType(ENTITY_TYPE);
    }

    /**
     * Ends in Update mode, so a later save addresses the existing record by its key and does not
     * post a new one.
     */
    public Operation(ODataEntity entity, AppSettings.FetchLevel fetchLevel) {
        setEntitySetName(ENTITY_SET);
        setEntityType(ENTITY_TYPE);
        create(entity, fetchLevel);
        setMode(AppSettings.EntityMode.Update);
    }

    /**
     * Unlike the ODataEntity constructor, this one leaves the mode as create() and BaseEntity set
     * it.
     */
    public Operation(EntityValue entity) {
        setEntitySetName(ENTITY_SET);
        setEntityType(ENTITY_TYPE);
        create(entity);
    }


    /**
     * Read by getSupervisorOperations; the filter and mapper are the same as for the normal set.
     */
    public static final String SUPERVISOR_ENTITY_SET = "SupervisorWOOperationSet";

    /** Set for operations read from the backend directly (online screens): their saves go online. */
    public boolean isOnline = false;

    /**
     * Only the order and operation numbers are filled; PlannofOpera and Counter stay unset, so
     * they must be given before an update save.
     */
    public Operation(String workOrderNum, String operationNum) {
        this();
        this.WorkOrderNum = workOrderNum;
        this.OperationNum = operationNum;
    }

    /**
     * Rebuilds the operation with readSerializable, the mirror of writeToParcel, so every field
     * must stay Serializable for parcelling to work; the public isOnline flag travels with it.
     */
    public static final Parcelable.Creator<Operation> CREATOR = new Parcelable.Creator<Operation>() {
        @Override
        public Operation createFromParcel(Parcel in) {
            return (Operation) in.readSerializable();
        }

        @Override
        public Operation[] newArray(int size) {
            return new Operation[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(this);
    }

    /** Operations of an order (all orders when null), sorted by operation number. */
    public static ResponseObject getOperations(final AppSettings.FetchLevel fetchLevel, String workOrderNum, String operationNum) {
        // Null or empty numbers drop their clause, so with both missing the filter is empty and
        // the query covers every order. Results are sorted by order and then operation number.
        return StoreQuery.list(ENTITY_SET, StoreQuery.query(filter(workOrderNum, operationNum), "WorkOrderNum, OperationNum"), e -> new Operation(e, fetchLevel));
    }

    /**
     * Builds an OData filter. For example ("4000123", "0010") gives "WorkOrderNum eq " plus the
     * quoted order, then " and OperationNum eq " plus the quoted operation; (null, "0010") gives
     * only the operation clause with no leading " and "; (null, null) gives "".
     */
    static String filter(String workOrderNum, String operationNum) {
        String filter = workOrderNum == null || workOrderNum.isEmpty() ? "" : "WorkOrderNum eq " + StoreQuery.q(workOrderNum);
        if (operationNum != null && !operationNum.isEmpty())
            filter += (filter.isEmpty() ? "" : " and ") + "OperationNum eq " + StoreQuery.q(operationNum);
        return filter;
    }

    /** Operations of every order matching a "?$filter=..." query on operations, sorted by orderBy. */
    public static ArrayList<Operation> getFilteredWorkOrdersOperations(String filterQuery, final AppSettings.FetchLevel fetchLevel, String orderBy) {
        // filterQuery goes to StoreQuery.query unchanged. A null or empty orderBy falls back to
        // order and operation number.
        return StoreQuery.items(StoreQuery.list(ENTITY_SET, StoreQuery.query(filterQuery, orderBy == null || orderBy.isEmpty() ? "WorkOrderNum, OperationNum" : orderBy), e -> new Operation(e, fetchLevel)));
    }

    public static Operation getFirstOperation(String workOrderNum) {
        // No operation filter is used, so within the order's sorted list the first item is the
        // lowest operation number.
        return StoreQuery.first(getOperations(AppSettings.FetchLevel.Single, workOrderNum, null));
    }

    /**
     * A null or empty subOperation takes the first matching operation. Otherwise the first one
     * whose SubOperation equals it is returned, and null when none does.
     */
    public static Operation getOperation(String workOrderNum, String operationNum, String subOperation) {
        for (Operation operation : StoreQuery.<Operation>items(getOperations(AppSettings.FetchLevel.Single, workOrderNum, operationNum))) {
            if (subOperation == null || subOperation.isEmpty() || subOperation.equals(operation.getSubOperation())) return operation;
        }
        return null;
    }

    /** 1 when the operation is in an in-process status, else 0. */
    public static int getNumberOfActiveOperation(String workOrderNum, String operationNum) {
        int count = 0;
        for (Operation operation : StoreQuery.<Operation>items(getOperations(AppSettings.FetchLevel.List, workOrderNum, operationNum))) {
            if (operation.isActive()) count++;
        }
        return count;
    }

    /**
     * A null operation number drops that clause, so this counts active operations across the whole
     * order.
     */
    public static int getNumberOfActiveOperations(String workOrderNum) {
        return getNumberOfActiveOperation(workOrderNum, null);
    }

    /** Content: the index of the operation in the list (0 when absent). */
    public static ResponseObject getOperationPositionInList(ArrayList<Operation> operations, String operationNum) {
        int position = 0;
        if (operations != null && operationNum != null) {
            for (int i = 0; i < operations.size(); i++) {
                if (operationNum.equals(operations.get(i).getOperationNum())) {
                    position = i;
                    break;
                }
            }
        }
        return new ResponseObject(ConfigManager.Status.Success, "", position);
    }

    /** Operations of a team order (supervisor store). */
    public static ResponseObject getSupervisorOperations(final AppSettings.FetchLevel fetchLevel, String workOrderNum, String operationNum) {
        // Sorted by OperationNum alone, unlike getOperations which sorts by order first.
        return StoreQuery.list(SUPERVISOR_ENTITY_SET, StoreQuery.query(filter(workOrderNum, operationNum), "OperationNum"), e -> new Operation(e, fetchLevel));
    }

    /**
     * Same sub-operation matching as getOperation, but on the supervisor set.
     */
    public static Operation getSupervisorOperation(String workOrderNum, String operationNum, String subOperation) {
        for (Operation operation : StoreQuery.<Operation>items(getSupervisorOperations(AppSettings.FetchLevel.Single, workOrderNum, operationNum))) {
            if (subOperation == null || subOperation.isEmpty() || subOperation.equals(operation.getSubOperation())) return operation;
        }
        return null;
    }

    /**
     * For PlannofOpera "1000" and Counter "0001" this gives WOOperationSet(PlannofOpera=<quoted
     * 1000>,Counter=<quoted 0001>).
     */
    public String getLocalEntityResourcePath() {
        return ENTITY_SET + "(PlannofOpera=" + StoreQuery.q(PlannofOpera) + ",Counter=" + StoreQuery.q(Counter) + ")";
    }

    @Override
    public ResponseObject SaveToStore(boolean isLastRequest) {
        // Create mode posts to the bare entity set; any other mode addresses the existing record
        // by its key path.
        setEntityResourcePath(getMode() == AppSettings.EntityMode.Create ? ENTITY_SET : getLocalEntityResourcePath());
        return super.SaveToStore(isLastRequest);
    }

    /**
     * Forces Update mode first, so even an Operation built by the no-argument constructor is saved
     * as an update. The online branch does not use isLastRequest.
     */
    private ResponseObject save(boolean isLastRequest) {
        setMode(AppSettings.EntityMode.Update);
        return isOnline ? saveToOnlineStore() : SaveToStore(isLastRequest);
    }

    /** The operation number without leading zeros. */
    public String getTruncatedOprNum(String operationNum) {
        if (operationNum == null) return "";
        // The lookahead (?!$) keeps the last digit: "0010" becomes "10" and "0000" becomes "0"
        // rather than "". Null gives "".
        return operationNum.replaceFirst("^0+(?!$)", "");
    }

    public String getTruncated(String value) {
        return getTruncatedOprNum(value);
    }

    public String getDisplayableWorkOrderNum() {
        // Uses the same leading-zero rule as getTruncatedOprNum, for example "004000123" gives
        // "4000123".
        return WorkOrderNum == null ? "" : WorkOrderNum.replaceFirst("^0+(?!$)", "");
    }

    public boolean isLocal() {
        // An operation counts as local when it has a temporary id or when its number begins with
        // the LOCAL_ID prefix.
        return (TempID != null && !TempID.isEmpty()) || (OperationNum != null && OperationNum.startsWith(ConfigManager.LOCAL_ID));
    }

    public boolean isError() {
        return ErrorEntity != null && Boolean.parseBoolean(ErrorEntity);
    }

    public boolean isComplete() {
        // String.valueOf turns a null status into "null", so a missing MobileStatus compares as
        // not complete and throws nothing.
        return StoreQuery.flag(CompleteFlag) || String.valueOf(MobileStatus).equalsIgnoreCase(AppSettings.MobileStatus.COMPLETE.getMobileStatusCode());
    }

    public boolean isActive() {
        // A status with no configured category gives null and counts as not active.
        StatusCategory status = getStatusDetail();
        return status != null && status.getInProcess();
    }

    public StatusCategory getStatusDetail() {
        return StatusCategory.getStatusDetails(MobileStatus, OrderType, ConfigManager.Fetch_Object_Type.Operation);
    }

    public int getOprStatusDrawable() {
        // Uses the status-to-icon mapping from WorkOrder, so operation and order icons come from
        // the same table.
        return WorkOrder.mobileStatus(MobileStatus).getDrawableResId();
    }

    public ArrayList<StatusCategory> getValidStatuses() {
        // The allowed next statuses for the current status and order type, for the Operation
        // object type.
        return WorkOrder.validStatuses(ConfigManager.Fetch_Object_Type.Operation, MobileStatus, OrderType);
    }

    public boolean isStatusAllowed(StatusCategory status) {
        if (status == null) return false;
        // Codes are compared as strings ignoring case. String.valueOf keeps a null code from
        // throwing, and a null status is rejected before the loop.
        for (StatusCategory valid : getValidStatuses()) {
            if (String.valueOf(valid.getStatusCode()).equalsIgnoreCase(String.valueOf(status.getStatusCode()))) return true;
        }
        return false;
    }

    /**
     * The fields are changed before save(), so if the save throws they stay changed in memory. A
     * status other than COMPLETE leaves CompleteFlag as it was. Any exception, including a null
     * status, is logged and returned as an Error response. location is not used.
     */
    public ResponseObject UpdateStatus(StatusCategory status, String notes, String reason, boolean isLastRequest, Location location) {
        try {
            MobileStatus = String.valueOf(status.getStatusCode());
            StatusFlag = ConfigManager.STATUS_SET_FLAG;
            Notes = notes;
            Reason = reason;
            if (String.valueOf(MobileStatus).equalsIgnoreCase(AppSettings.MobileStatus.COMPLETE.getMobileStatusCode()))
                CompleteFlag = "X";
            return save(isLastRequest);
        } catch (Exception ex) {
            DliteLogger.WriteLog(Operation.class, AppSettings.LogLevel.Error, ex.getMessage());
            return new ResponseObject(ConfigManager.Status.Error, ex.getMessage(), null);
        }
    }

    /** Status change with the worked period (completion screen): actual dates and work are set too. */
    public ResponseObject UpdateStatus(StatusCategory status, String notes, String reason, boolean isLastRequest, long startMillis,
                                       long endMillis, BigDecimal actualWork, Location location) {
        // A value of 0 or below leaves the stored date unchanged. Each timestamp is kept twice, as
        // a calendar date and as a java.sql.Time, both from the same millis.
        if (startMillis > 0) {
            ActStartExecDate = date(startMillis);
            ActStartExecTime = new Time(startMillis);
        }
        if (endMillis > 0) {
            ActFinishExecDate = date(endMillis);
            ActFinishExectime = new Time(endMillis);
        }
        // Work is added to what is already recorded, for example 1.50 already recorded plus 0.75
        // gives 2.25. A null argument leaves it unchanged.
        if (actualWork != null) ActualWork = ActualWork == null ? actualWork : ActualWork.add(actualWork);
        return UpdateStatus(status, notes, reason, isLastRequest, location);
    }

    /**
     * The calendar uses the default time zone and locale.
     */
    static GregorianCalendar date(long millis) {
        GregorianCalendar calendar = new GregorianCalendar();
        calendar.setTimeInMillis(millis);
        return calendar;
    }

    public ResponseObject UpdateTransferStatus(StatusCategory status, String notes, String reason, String labourCode, String priority,
                                               Location location, String plant, String workCenter) {
        // Null or empty arguments keep the current values. The save is always sent with
        // isLastRequest true.
        if (priority != null && !priority.isEmpty()) Priority = priority;
        if (labourCode != null && !labourCode.isEmpty()) PersonnelNo = labourCode;
        if (plant != null && !plant.isEmpty()) Plant = plant;
        if (workCenter != null && !workCenter.isEmpty()) WorkCenter = workCenter;
        TransferFlag = ConfigManager.STATUS_SET_FLAG;
        return UpdateStatus(status, notes, reason, true, location);
    }

    /** Posts a confirmation (WOConfirmationSet) for the time between two status changes. */
    public boolean PostConfirmation(StatusCategory status, long startMillis, long endMillis, String text, boolean finalConfirmation, boolean isLastRequest) {
        try {
            WOConfirmation confirmation = new WOConfirmation(WorkOrderNum, OperationNum, PersonnelNo, date(startMillis), date(endMillis));
            confirmation.setSubOperation(SubOperation);
            // Takes the activity type from the status when it has a non-empty one, and otherwise
            // from the operation.
            confirmation.setActType(status != null && status.getActivityType() != null && !status.getActivityType().isEmpty() ? status.getActivityType() : ActivityType);
            confirmation.setExecStartTime(new Time(startMillis));
            confirmation.setExecFinTime(new Time(endMillis));
            // Converts milliseconds to hours and rounds to two places. For example 5,400,000 ms
            // gives 1.50 and 1,000,000 ms gives 0.2777… which rounds half-up to 0.28. A negative
            // interval is clamped to 0.
            confirmation.setActualDur(BigDecimal.valueOf(Math.max(0, endMillis - startMillis) / 3600000.0).setScale(2, BigDecimal.ROUND_HALF_UP));
            confirmation.setDurationUnit("H");
            confirmation.setFinalConf(finalConfirmation ? "X" : "");
            confirmation.setConfText(text);
            confirmation.setMode(AppSettings.EntityMode.Create);
            // Only the confirmation is saved; the operation itself is not. An error response or
            // any exception gives false.
            return !confirmation.SaveToStore(isLastRequest).isError();
        } catch (Exception ex) {
            DliteLogger.WriteLog(Operation.class, AppSettings.LogLevel.Error, ex.getMessage());
            return false;
        }
    }

    /** Marks the operation complete and saves it. */
    public ResponseObject markComplete(String notes, boolean setActualDates, boolean isLastRequest, boolean setStatus) {
        // With setActualDates, an existing start is kept and a missing one is set to the same
        // "now" as the finish, giving a zero-length period. The finish is always overwritten.
        CompleteFlag = "X";
        if (setActualDates) {
            GregorianCalendar now = new GregorianCalendar();
            if (ActStartExecDate == null) {
                ActStartExecDate = now;
                ActStartExecTime = new Time(now.getTimeInMillis());
            }
            ActFinishExecDate = now;
            ActFinishExectime = new Time(now.getTimeInMillis());
        }
        // Without setStatus only the flag marks completion, and isComplete still returns true
        // through CompleteFlag.
        if (setStatus) MobileStatus = AppSettings.MobileStatus.COMPLETE.getMobileStatusCode();
        // A null note keeps the existing Notes.
        if (notes != null) Notes = notes;
        return save(isLastRequest);
    }

    public ResponseObject markInComplete(boolean isLastRequest) {
        // Clears the flag, and moves a COMPLETE status back to START; any other status is left as
        // it is.
        CompleteFlag = "";
        if (String.valueOf(MobileStatus).equalsIgnoreCase(AppSettings.MobileStatus.COMPLETE.getMobileStatusCode()))
            MobileStatus = AppSettings.MobileStatus.START.getMobileStatusCode();
        return save(isLastRequest);
    }

    /** Checks before completion; on failure Content maps each failed check to its message. */
    public ResponseObject CompletionPreChecks() {
        // The only check is on components: any component of this operation with a null or zero
        // withdrawn quantity counts as unissued. For example three components of which two have
        // zero withdrawn give "Components not issued: 2" under the key "components". With none
        // unissued the result is Success with no content.
        HashMap<String, String> failed = new HashMap<>();
        int unissued = 0;
        for (Components c : StoreQuery.<Components>items(Components.getComponents(AppSettings.FetchLevel.List, WorkOrderNum, OperationNum, null, null))) {
            if (c.getWithdrawalQty() == null || c.getWithdrawalQty().signum() == 0) unissued++;
        }
        if (unissued > 0) failed.put("components", "Components not issued: " + unissued);
        if (failed.isEmpty()) return new ResponseObject(ConfigManager.Status.Success);
        return new ResponseObject(ConfigManager.Status.Error, "Completion checks failed", failed);
    }

    public String getWorkOrderNum() {
        return WorkOrderNum;
    }

    public void setWorkOrderNum(String workOrderNum) {
        this.WorkOrderNum = workOrderNum;
    }

    public String getOperationNum() {
        return OperationNum;
    }

    public void setOperationNum(String operationNum) {
        this.OperationNum = operationNum;
    }

    public String getSubOperation() {
        return SubOperation;
    }

    public void setSubOperation(String subOperation) {
        this.SubOperation = subOperation;
    }

    public String getPlannofOpera() {
        return PlannofOpera;
    }

    public void setPlannofOpera(String plannofOpera) {
        this.PlannofOpera = plannofOpera;
    }

    public String getCounter() {
        return Counter;
    }

    public void setCounter(String counter) {
        this.Counter = counter;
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

    public String getControlKey() {
        return ControlKey;
    }

    public void setControlKey(String controlKey) {
        this.ControlKey = controlKey;
    }

    public String getWorkCenter() {
        return WorkCenter;
    }

    public void setWorkCenter(String workCenter) {
        this.WorkCenter = workCenter;
    }

    public String getPlant() {
        return Plant;
    }

    public void setPlant(String plant) {
        this.Plant = plant;
    }

    public String getPriority() {
        return Priority;
    }

    public void setPriority(String priority) {
        this.Priority = priority;
    }

    public String getMobileStatus() {
        return MobileStatus;
    }

    public void setMobileStatus(String mobileStatus) {
        this.MobileStatus = mobileStatus;
    }

    public String getSystemStatus() {
        return SystemStatus;
    }

    public void setSystemStatus(String systemStatus) {
        this.SystemStatus = systemStatus;
    }

    public String getPersonnelNo() {
        return PersonnelNo;
    }

    public void setPersonnelNo(String personnelNo) {
        this.PersonnelNo = personnelNo;
    }

    public String getEquipment() {
        return Equipment;
    }

    public void setEquipment(String equipment) {
        this.Equipment = equipment;
    }

    public String getFuncLoc() {
        return FuncLoc;
    }

    public void setFuncLoc(String funcLoc) {
        this.FuncLoc = funcLoc;
    }

    public String getActivityType() {
        return ActivityType;
    }

    public void setActivityType(String activityType) {
        this.ActivityType = activityType;
    }

    public BigDecimal getActualWork() {
        return ActualWork;
    }

    public void setActualWork(BigDecimal actualWork) {
        this.ActualWork = actualWork;
    }

    public String getConfNo() {
        return ConfNo;
    }

    public void setConfNo(String confNo) {
        this.ConfNo = confNo;
    }

    public String getBusinessArea() {
        return BusinessArea;
    }

    public void setBusinessArea(String businessArea) {
        this.BusinessArea = businessArea;
    }

    public String getMaterialGroup() {
        return MaterialGroup;
    }

    public void setMaterialGroup(String materialGroup) {
        this.MaterialGroup = materialGroup;
    }

    public String getNotificationNum() {
        return NotificationNum;
    }

    public void setNotificationNum(String notificationNum) {
        this.NotificationNum = notificationNum;
    }

    public String getInspectionType() {
        return InspectionType;
    }

    public void setInspectionType(String inspectionType) {
        this.InspectionType = inspectionType;
    }

    public String getSystemCondition() {
        return SystemCondition;
    }

    public void setSystemCondition(String systemCondition) {
        this.SystemCondition = systemCondition;
    }

    public GregorianCalendar getEarlSchStartExecDate() {
        return EarlSchStartExecDate;
    }

    public void setEarlSchStartExecDate(GregorianCalendar earlSchStartExecDate) {
        this.EarlSchStartExecDate = earlSchStartExecDate;
    }

    public Time getEarlSchStartExecTime() {
        return EarlSchStartExecTime;
    }

    public void setEarlSchStartExecTime(Time earlSchStartExecTime) {
        this.EarlSchStartExecTime = earlSchStartExecTime;
    }

    public GregorianCalendar getEarlSchFinishExecDate() {
        return EarlSchFinishExecDate;
    }

    public void setEarlSchFinishExecDate(GregorianCalendar earlSchFinishExecDate) {
        this.EarlSchFinishExecDate = earlSchFinishExecDate;
    }

    public Time getEarlSchFinishExecTime() {
        return EarlSchFinishExecTime;
    }

    public void setEarlSchFinishExecTime(Time earlSchFinishExecTime) {
        this.EarlSchFinishExecTime = earlSchFinishExecTime;
    }

    public GregorianCalendar getLatestSchStartDate() {
        return LatestSchStartDate;
    }

    public void setLatestSchStartDate(GregorianCalendar latestSchStartDate) {
        this.LatestSchStartDate = latestSchStartDate;
    }

    public Time getLatestSchStartTime() {
        return LatestSchStartTime;
    }

    public void setLatestSchStartTime(Time latestSchStartTime) {
        this.LatestSchStartTime = latestSchStartTime;
    }

    public GregorianCalendar getLatestSchFinishDate() {
        return LatestSchFinishDate;
    }

    public void setLatestSchFinishDate(GregorianCalendar latestSchFinishDate) {
        this.LatestSchFinishDate = latestSchFinishDate;
    }

    public Time getLatestSchFinishTime() {
        return LatestSchFinishTime;
    }

    public void setLatestSchFinishTime(Time latestSchFinishTime) {
        this.LatestSchFinishTime = latestSchFinishTime;
    }

    public GregorianCalendar getActStartExecDate() {
        return ActStartExecDate;
    }

    public void setActStartExecDate(GregorianCalendar actStartExecDate) {
        this.ActStartExecDate = actStartExecDate;
    }

    public Time getActStartExecTime() {
        return ActStartExecTime;
    }

    public void setActStartExecTime(Time actStartExecTime) {
        this.ActStartExecTime = actStartExecTime;
    }

    public GregorianCalendar getActFinishExecDate() {
        return ActFinishExecDate;
    }

    public void setActFinishExecDate(GregorianCalendar actFinishExecDate) {
        this.ActFinishExecDate = actFinishExecDate;
    }

    public Time getActFinishExectime() {
        return ActFinishExectime;
    }

    public void setActFinishExectime(Time actFinishExectime) {
        this.ActFinishExectime = actFinishExectime;
    }

    public String getCompleteFlag() {
        return CompleteFlag;
    }

    public void setCompleteFlag(String completeFlag) {
        this.CompleteFlag = completeFlag;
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

    public String getOpObjectNum() {
        return OpObjectNum;
    }

    public void setOpObjectNum(String opObjectNum) {
        this.OpObjectNum = opObjectNum;
    }

    public String getTempID() {
        return TempID;
    }

    public void setTempID(String tempID) {
        this.TempID = tempID;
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

    public void setErrorEntity(String errorEntity) {
        this.ErrorEntity = errorEntity;
    }

}
