/*
 * Maps a time-entry row and covers its life cycle. It reads entries for one personnel number,
 * either on one calendar day or all of them. It builds an unsaved entry from a timed period of a
 * work order, and it saves entries. Reads go through one private query builder. The auto-post path
 * chains getTimeSheetObjectForAutoPost, then postUserTime, which fills creation defaults, then
 * SaveToStore, which picks the resource path by mode. Logged-on user values come from UserTable,
 * and new entries get a local Counter key built from ConfigManager.LOCAL_ID.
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
import com.jalvetro.myjobcard.types.ctentities.UserTable;
import com.jalvetro.myjobcard.util.Common;

/**
 * A CATS time entry (UserTimeSheetSet).
 */
public class UserTimeSheet extends BaseEntity implements Serializable {
    public static final String ENTITY_SET = "UserTimeSheetSet";
    public static final String ENTITY_TYPE = "ODS_SAP_WM_DLITE_SRV.UserTimeSheet";

    private String Counter;
    private String PersonnelNo;
    private GregorianCalendar Date;
    private Time StartTime;
    private Time EndTime;
    private BigDecimal CatsHours;
    private String RecOrder;
    private String OperAct;
    private String SubOperation;
    private String ActivityType;
    private String AttAbsType;
    private String WorkCenter;
    private String Plant;
    private String COArea;
    private String PremiumID;
    private String PremiumNo;
    private String FinalConfirmtn;
    private GregorianCalendar CreatedOn;
    private Time CreatedonTime;
    private String EnteredBy;

    public UserTimeSheet() {
        super();
        setEntitySetName(ENTITY_SET);
        setEntityType(ENTITY_TYPE);
    }

    /**
     * Loaded rows are put in Update mode, so saving one addresses it by Counter through
     * getLocalEntityResourcePath.
     */
    public UserTimeSheet(ODataEntity entity, AppSettings.FetchLevel fetchLevel) {
        setEntitySetName(ENTITY_SET);
        setEntityType(ENTITY_TYPE);
        create(entity, fetchLevel);
        setMode(AppSettings.EntityMode.Update);
    }

    public UserTimeSheet(EntityValue entity) {
        setEntitySetName(ENTITY_SET);
        setEntityType(ENTITY_TYPE);
        create(entity);
    }


    /** Time entries of the user (personnel number of the logged-on user) on the day of the date. */
    public static ResponseObject getUserTimeSheets(GregorianCalendar date, final AppSettings.FetchLevel fetchLevel) {
        // The personnel number is looked up at call time, so it reflects whichever user UserTable
        // holds at that moment.
        return timeSheets(UserTable.getUserPersonnelNumber(), date, fetchLevel);
    }

    /** All time entries of a technician (personnel number), newest first. */
    public static ResponseObject getTechnicianTimeSheets(String personnelNo, final AppSettings.FetchLevel fetchLevel) {
        // A null date drops the day bounds and switches the sort to date descending, then start
        // time.
        return timeSheets(personnelNo, null, fetchLevel);
    }

    private static ResponseObject timeSheets(String personnelNo, GregorianCalendar date, final AppSettings.FetchLevel fetchLevel) {
        String filter = "PersonnelNo eq " + StoreQuery.q(personnelNo);
        // With a date, the filter adds an inclusive range from 00:00:00 to 23:59:59 of that one
        // day.
        if (date != null) {
            java.text.SimpleDateFormat format = new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.US);
            // Formats in the calendar's own zone so the day string matches the calendar's fields.
            // Formatting in the device zone could move a late-evening calendar onto the
            // neighbouring day.
            format.setTimeZone(date.getTimeZone());
            String day = format.format(date.getTime());
            // Example: a calendar whose yyyy-MM-dd string is D gives Date ge datetime'DT00:00:00'
            // and Date le datetime'DT23:59:59'.
            filter += " and Date ge datetime'" + day + "T00:00:00' and Date le datetime'" + day + "T23:59:59'";
        }
        // A single-day read sorts by start time only, and each row is wrapped with the caller's
        // fetch level.
        return StoreQuery.list(ENTITY_SET, StoreQuery.query(filter, date == null ? "Date desc, StartTime" : "StartTime"), e -> new UserTimeSheet(e, fetchLevel));
    }

    /** A time entry of the user for the order (its current operation) over the period, not saved (Content: UserTimeSheet). */
    public static ResponseObject getTimeSheetObjectForAutoPost(String activityType, BigDecimal hours, long startMillis, long endMillis, WorkOrder workOrder) {
        try {
            UserTimeSheet entry = new UserTimeSheet();
            GregorianCalendar start = new GregorianCalendar();
            start.setTimeInMillis(startMillis);
            // Strips the time of day. Date becomes midnight, in the default zone, of the day the
            // period starts, even when the period ends on a later day.
            GregorianCalendar day = new GregorianCalendar(start.get(java.util.Calendar.YEAR), start.get(java.util.Calendar.MONTH), start.get(java.util.Calendar.DAY_OF_MONTH));
            entry.setDate(day);
            entry.setStartTime(new Time(startMillis));
            entry.setEndTime(new Time(endMillis));
            // When no hours are given, the period length in milliseconds is converted to hours,
            // clamped at zero and rounded half up to two places. Example: 5,400,000 ms gives 1.50;
            // 1,000,000 ms gives 0.2777… and then 0.28; an end before the start gives 0.00.
            entry.setCatsHours(hours != null ? hours : BigDecimal.valueOf(Math.max(0, endMillis - startMillis) / 3600000.0).setScale(2, BigDecimal.ROUND_HALF_UP));
            entry.setPersonnelNo(UserTable.getUserPersonnelNumber());
            entry.setActivityType(activityType);
            // Attendance type, controlling area, plant and work center come from the logged-on
            // user's settings, not from the order.
            entry.setAttAbsType(ConfigManager.ATT_TYPE_HOURS_OF_COSTING);
            entry.setCOArea(UserTable.getUserCntrlArea());
            entry.setPlant(UserTable.getUserPlant());
            entry.setWorkCenter(UserTable.getUserWorkCenter());
            // Order fields are optional. With no order, the entry carries only the user defaults.
            // With an order but no current operation, only RecOrder is set.
            if (workOrder != null) {
                entry.setRecOrder(workOrder.getWorkOrderNum());
                Operation operation = workOrder.getCurrentOperation();
                if (operation != null) {
                    entry.setOperAct(operation.getOperationNum());
                    entry.setSubOperation(operation.getSubOperation());
                    // The operation's work center replaces the user's only when it is non-empty.
                    if (operation.getWorkCenter() != null && !operation.getWorkCenter().isEmpty()) entry.setWorkCenter(operation.getWorkCenter());
                }
            }
            // Marked Create so that postUserTime fills Counter, the creation stamp and the author
            // before saving.
            entry.setMode(AppSettings.EntityMode.Create);
            return new ResponseObject(ConfigManager.Status.Success, "", entry);
        } catch (Exception ex) {
            DliteLogger.WriteLog(UserTimeSheet.class, AppSettings.LogLevel.Error, ex.getMessage());
            return new ResponseObject(ConfigManager.Status.Error, ex.getMessage(), null);
        }
    }

    /** Posts the time of a status period directly, without the entry screen. */
    public static ResponseObject postAutoTimeEntry(String activityType, BigDecimal hours, WorkOrder workOrder, long startMillis, long endMillis, boolean isLastRequest) {
        ResponseObject response = getTimeSheetObjectForAutoPost(activityType, hours, startMillis, endMillis, workOrder);
        // A failed build is returned unchanged, so callers check isError the same way on the
        // result of either step.
        if (response.isError()) return response;
        return ((UserTimeSheet) response.Content()).postUserTime(isLastRequest);
    }

    /** Saves the entry (create, update or delete by its mode); a new entry gets a local counter and creation time, and without a person is the user's own. */
    public ResponseObject postUserTime(boolean isLastRequest) {
        // A null mode is treated as a new entry.
        if (getMode() == null) setMode(AppSettings.EntityMode.Create);
        if (getMode() == AppSettings.EntityMode.Create) {
            // Keeps a Counter that is already set. Otherwise it builds a local key from
            // ConfigManager.LOCAL_ID and Common.getReqTimeStamp(11), which
            // getLocalEntityResourcePath later uses to address the row.
            if (Counter == null || Counter.isEmpty()) Counter = ConfigManager.LOCAL_ID + Common.getReqTimeStamp(11);
            // One instant feeds both CreatedOn and CreatedonTime so their date and time parts
            // agree. Each is filled only while still null.
            GregorianCalendar now = new GregorianCalendar();
            if (CreatedOn == null) CreatedOn = now;
            if (CreatedonTime == null) CreatedonTime = new Time(now.getTimeInMillis());
            if (EnteredBy == null) EnteredBy = AppSettings.strUser;
            // A null or empty person falls back to the logged-on user. Other modes skip all these
            // defaults and save the entry as given.
            if (PersonnelNo == null || PersonnelNo.isEmpty()) PersonnelNo = UserTable.getUserPersonnelNumber();
        }
        return SaveToStore(isLastRequest);
    }
    public String getLocalEntityResourcePath() {
        // The row key is Counter alone, quoted by StoreQuery.q.
        return ENTITY_SET + "(" + "Counter=" + StoreQuery.q(Counter) + ")";
    }

    @Override
    public ResponseObject SaveToStore(boolean isLastRequest) {
        // Create posts to the set itself; every other mode targets the row by its Counter key.
        setEntityResourcePath(getMode() == AppSettings.EntityMode.Create ? ENTITY_SET : getLocalEntityResourcePath());
        return super.SaveToStore(isLastRequest);
    }

    public String getCounter() {
        return Counter;
    }

    public void setCounter(String counter) {
        this.Counter = counter;
    }

    public String getPersonnelNo() {
        return PersonnelNo;
    }

    public void setPersonnelNo(String personnelNo) {
        this.PersonnelNo = personnelNo;
    }

    public GregorianCalendar getDate() {
        return Date;
    }

    public void setDate(GregorianCalendar date) {
        this.Date = date;
    }

    public Time getStartTime() {
        return StartTime;
    }

    public void setStartTime(Time startTime) {
        this.StartTime = startTime;
    }

    public Time getEndTime() {
        return EndTime;
    }

    public void setEndTime(Time endTime) {
        this.EndTime = endTime;
    }

    public BigDecimal getCatsHours() {
        return CatsHours;
    }

    public void setCatsHours(BigDecimal catsHours) {
        this.CatsHours = catsHours;
    }

    public String getRecOrder() {
        return RecOrder;
    }

    public void setRecOrder(String recOrder) {
        this.RecOrder = recOrder;
    }

    public String getOperAct() {
        return OperAct;
    }

    public void setOperAct(String operAct) {
        this.OperAct = operAct;
    }

    public String getSubOperation() {
        return SubOperation;
    }

    public void setSubOperation(String subOperation) {
        this.SubOperation = subOperation;
    }

    public String getActivityType() {
        return ActivityType;
    }

    public void setActivityType(String activityType) {
        this.ActivityType = activityType;
    }

    public String getAttAbsType() {
        return AttAbsType;
    }

    public void setAttAbsType(String attAbsType) {
        this.AttAbsType = attAbsType;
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

    public String getCOArea() {
        return COArea;
    }

    public void setCOArea(String cOArea) {
        this.COArea = cOArea;
    }

    public String getPremiumID() {
        return PremiumID;
    }

    public void setPremiumID(String premiumID) {
        this.PremiumID = premiumID;
    }

    public String getPremiumNo() {
        return PremiumNo;
    }

    public void setPremiumNo(String premiumNo) {
        this.PremiumNo = premiumNo;
    }

    public String getFinalConfirmtn() {
        return FinalConfirmtn;
    }

    public void setFinalConfirmtn(String finalConfirmtn) {
        this.FinalConfirmtn = finalConfirmtn;
    }

    public GregorianCalendar getCreatedOn() {
        return CreatedOn;
    }

    public void setCreatedOn(GregorianCalendar createdOn) {
        this.CreatedOn = createdOn;
    }

    public Time getCreatedonTime() {
        return CreatedonTime;
    }

    public void setCreatedonTime(Time createdonTime) {
        this.CreatedonTime = createdonTime;
    }

    public String getEnteredBy() {
        return EnteredBy;
    }

    public void setEnteredBy(String enteredBy) {
        this.EnteredBy = enteredBy;
    }

}
