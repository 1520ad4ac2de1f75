/*
 * Represents one order of the supervisor's team and reads such orders from the supervisor store.
 * The list reads go through StoreQuery.list with a default order of BasicFnshDate, and counts go
 * through StoreQuery.count. Searching and lookup by number then work in memory on a list read
 * earlier. A static field holds the order chosen as current for the whole process. Each instance
 * fills its technician lazily on first request. The out-of-range check reads the object's
 * measuring points from the store on every call, and the status and priority helpers map stored
 * codes to app enums and drawables.
 */
package com.jalvetro.myjobcard.types;

import com.jalvetro.myjobcard.AppSettings;
import com.jalvetro.myjobcard.types.BaseEntity;
import com.jalvetro.myjobcard.types.appsettings.StatusCategory;
import com.jalvetro.myjobcard.util.ConfigManager;
import com.sap.smp.client.odata.ODataEntity;
import java.math.BigDecimal;
import java.sql.Time;
import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.Locale;

/**
 * A work order of the supervisor's team (supervisor store, SupervisorWoHeaderSet), with the technician it is
 * assigned to. Its operations and components are read by Operation and Components from the supervisor sets.
 */
public class SupervisorWorkOrder extends BaseEntity {
    /**
     * ENTITY_SET is the set used by every read and count here. Both constants are handed to
     * BaseEntity by the no-argument constructor.
     */
    public static final String ENTITY_SET = "SupervisorWoHeaderSet";
    public static final String ENTITY_TYPE = "ODS_SAP_SUPERVISOR_SRV.SupervisorWoHeader";

    private String WorkOrderNum;
    private String ShortText;
    private String OrderType;
    private String Priority;
    private String PriorityText;
    private String MobileObjStatus;
    private String UserStatus;
    private String Technician;
    private String Name;
    private String PersonResponsible;
    private String EquipNum;
    private String FuncLocation;
    private String TechObjDescription;
    private String TechObjLocAndAssgnmnt;
    private String NotificationNum;
    private String InspectionLot;
    private String Address;
    private String PostalCode;
    private String PhoneNumber;
    /**
     * The coordinates are BigDecimal. getDefaultAddress uses toPlainString on them, so a small
     * value such as 0.00001 is passed as "0.00001" and not as "1E-5".
     */
    private BigDecimal Latitude;
    private BigDecimal Longitude;
    private GregorianCalendar BasicStrtDate;
    private Time BasicStrtTime;
    private GregorianCalendar BasicFnshDate;
    private Time BasicFnshTime;
    private GregorianCalendar SchdStrtDate;
    private GregorianCalendar SchdFnshDate;
    private GregorianCalendar ActlStrtDate;
    private GregorianCalendar ActlFnshDate;
    private GregorianCalendar CnfOrderFinishDate;
    private GregorianCalendar CreatedOn;
    private String BusArea;
    private String BusAreaText;
    private String Category;
    private String CategoryText;
    private String ControllingArea;
    private String MainWorkCtr;
    private String PlantMainWorkCtr;
    private String MaintActivityType;
    private String MaintActivityTypeText;
    private String MaintPlanningPlant;
    private String MaintPlant;
    private String Plant;
    private String ResponsiblPlannerGrp;
    private String SysCondition;
    private String SysContitionText;
    private String WBSElem;
    private String ObjectNumber;
    private String TempID;
    private String ErrorEntity;

    public SupervisorWorkOrder() {
        super();
        setEntitySetName(ENTITY_SET);
        setEntityType(ENTITY_TYPE);
    }

    /**
     * this() sets the set name and type before create receives the entity.
     */
    public SupervisorWorkOrder(ODataEntity entity, AppSettings.FetchLevel fetchLevel) {
        this();
        create(entity, fetchLevel);
    }

    /**
     * This single static selection is shared by every caller in the process. It keeps whatever was
     * last passed to the setter, null included.
     */
    private static SupervisorWorkOrder currentSupervisorWorkOrder;
    /**
     * This caches the technician found by getTeamMember. Being transient, it is left out of Java
     * serialization and is looked up again afterwards.
     */
    private transient TeamMember teamMember;

    public static SupervisorWorkOrder getCurrentSupervisorWorkOrder() {
        return currentSupervisorWorkOrder;
    }

    public static void setCurrentSupervisorWorkOrder(SupervisorWorkOrder workOrder) {
        currentSupervisorWorkOrder = workOrder;
    }

    /** All team orders, or the one numbered, sorted by orderBy (finish date when none). */
    public static ResponseObject getSupervisorWorkOrders(String workOrderNum, AppSettings.FetchLevel fetchLevel, String orderBy) {
        // A null or empty number gives an empty filter, so every team order is read. For example,
        // "4711" with no orderBy gives the query "$filter=WorkOrderNum eq
        // '4711'&$orderby=BasicFnshDate".
        String filter = workOrderNum == null || workOrderNum.isEmpty() ? "" : "WorkOrderNum eq " + StoreQuery.q(workOrderNum);
        return getFilteredSupervisorWorkOrders(filter, fetchLevel, orderBy);
    }

    public static ResponseObject getFilteredSupervisorWorkOrders(String filterQuery, AppSettings.FetchLevel fetchLevel) {
        // Passing null here means the orders come back sorted by BasicFnshDate.
        return getFilteredSupervisorWorkOrders(filterQuery, fetchLevel, null);
    }

    /** Team orders matching a "?$filter=..." query (on Technician, Priority, UserStatus, ...). */
    public static ResponseObject getFilteredSupervisorWorkOrders(String filterQuery, final AppSettings.FetchLevel fetchLevel, String orderBy) {
        // StoreQuery.query drops a leading "?" and keeps a "$..." part as it is. So
        // "?$filter=Priority eq '1'" becomes "$filter=Priority eq '1'", while a bare expression
        // gets "$filter=" added in front. On success, Content is an ArrayList of orders built at
        // fetchLevel. An error response from the store is returned unchanged.
        return StoreQuery.list(ENTITY_SET, StoreQuery.query(filterQuery, orderBy == null || orderBy.isEmpty() ? "BasicFnshDate" : orderBy),
                e -> new SupervisorWorkOrder(e, fetchLevel));
    }

    /** Content: the number (a String) of team orders in the status, of a priority and a technician when given. */
    public static ResponseObject getSupervisorWorkOrdersCount(AppSettings.MobileStatus status, String priority, String technician) {
        // A null status becomes "MobileObjStatus eq ''", so only orders with a blank status are
        // counted. With priority "1" and technician "T1", the clauses " and Priority eq '1' and
        // Technician eq 'T1'" are appended, and each value is quoted by StoreQuery.q.
        String filter = "MobileObjStatus eq " + StoreQuery.q(status == null ? "" : status.getMobileStatusCode());
        if (priority != null && !priority.isEmpty()) filter += " and Priority eq " + StoreQuery.q(priority);
        if (technician != null && !technician.isEmpty()) filter += " and Technician eq " + StoreQuery.q(technician);
        // The status is always Success. A failed or unparsable count comes back from
        // StoreQuery.count as 0, so the caller sees "0" rather than an error.
        return new ResponseObject(ConfigManager.Status.Success, "", String.valueOf(StoreQuery.count(ENTITY_SET, filter)));
    }

    /**
     * The search runs in memory on a list already read. The text is trimmed and lowercased with
     * the default locale, then matched as a substring of number, short text, equipment, location,
     * technician or name. Null or blank text returns every order in a new list. A null list
     * returns an empty one.
     */
    public static ArrayList<SupervisorWorkOrder> searchWorkOrders(CharSequence text, ArrayList<SupervisorWorkOrder> workOrders) {
        ArrayList<SupervisorWorkOrder> result = new ArrayList<>();
        if (workOrders == null) return result;
        String search = text == null ? "" : text.toString().trim().toLowerCase(Locale.getDefault());
        for (SupervisorWorkOrder wo : workOrders) {
            if (search.isEmpty() || has(wo.WorkOrderNum, search) || has(wo.ShortText, search) || has(wo.EquipNum, search)
                    || has(wo.FuncLocation, search) || has(wo.Technician, search) || has(wo.Name, search)) {
                result.add(wo);
            }
        }
        return result;
    }

    private static boolean has(String value, String search) {
        // A null field never matches, so orders lacking that field are skipped on it and not
        // failed.
        return value != null && value.toLowerCase(Locale.getDefault()).contains(search);
    }

    /**
     * The match is exact and case-sensitive on WorkOrderNum, and the first hit in list order is
     * returned. If either argument is null or nothing matches, the result is null.
     */
    public static SupervisorWorkOrder getOrderByIdFromWorkOrders(ArrayList<SupervisorWorkOrder> workOrders, String workOrderNum) {
        if (workOrders != null && workOrderNum != null) {
            for (SupervisorWorkOrder wo : workOrders) {
                if (workOrderNum.equals(wo.WorkOrderNum)) return wo;
            }
        }
        return null;
    }

    /** Content: the measuring points (SupMeasurementPointReading) of the order's operations, as objects. */
    public static ResponseObject getSupWorkOrderMeasurementPoints(SupervisorWorkOrder workOrder) {
        // A null order or a failed read leaves the list empty, and the response is still Success.
        // Only points tied to an operation of this order are included.
        ArrayList<Object> points = new ArrayList<>();
        if (workOrder != null) points.addAll(SupMeasurementPointReading.getWorkOrderPoints(workOrder.WorkOrderNum));
        return new ResponseObject(ConfigManager.Status.Success, "", points);
    }

    /** The technician the order is assigned to. */
    public TeamMember getTeamMember() {
        // The lookup runs only while nothing is cached and the order has a technician. If the read
        // finds no member, the field stays null, so the store is read again on the next call.
        if (teamMember == null && Technician != null) {
            teamMember = StoreQuery.first(TeamMember.getTeamMembers(Technician));
        }
        return teamMember;
    }

    /** True when a reading of the order's equipment or functional location lies outside its limits. */
    public boolean isReadingOutOfRange() {
        // Each call reads the store again: equipment points first, then points that sit only on
        // the location. It stops at the first point outside its limits. With an empty EquipNum and
        // FuncLocation, no read is made and the result is false.
        for (SupMeasurementPointReading point : SupMeasurementPointReading.getObjectPoints(EquipNum, FuncLocation)) {
            if (point.isReadingOutOfRange()) return true;
        }
        return false;
    }

    public Address getDefaultAddress() {
        // Either coordinates or a street is enough to build an address. Latitude alone counts, and
        // Longitude may still be null, in which case null is passed for it.
        if (Latitude == null && (Address == null || Address.isEmpty())) return null;
        Address address = new Address();
        address.setName(Name);
        address.setStreet(Address);
        address.setPostalCode(PostalCode);
        address.setTelephone(PhoneNumber);
        address.setPoint(Latitude == null ? null : Latitude.toPlainString(), Longitude == null ? null : Longitude.toPlainString());
        return address;
    }

    public AppSettings.MobileStatus getDisplayableMobileObjStatus() {
        if (MobileObjStatus != null) {
            // Enum values are tried in declaration order, and the first whose code equals
            // MobileObjStatus ignoring case wins. A null or unknown code gives NotSet.
            for (AppSettings.MobileStatus status : AppSettings.MobileStatus.values()) {
                if (MobileObjStatus.equalsIgnoreCase(status.getMobileStatusCode())) return status;
            }
        }
        return AppSettings.MobileStatus.NotSet;
    }

    public StatusCategory getStatusDetail() {
        // The status and order type are passed with the WorkOrder object type, so the details come
        // from the work order category rather than another object type.
        return StatusCategory.getStatusDetails(MobileObjStatus, OrderType, ConfigManager.Fetch_Object_Type.WorkOrder);
    }

    /**
     * This goes through getDisplayableMobileObjStatus, so an unknown or null status shows NotSet's
     * drawable.
     */
    public int getMobileObjStatusDrawable() {
        return getDisplayableMobileObjStatus().getDrawableResId();
    }

    public int getPriorityDrawable() {
        for (AppSettings.Priorities p : AppSettings.Priorities.values()) {
            // A null priority is compared as "". When no constant's value matches, the drawable of
            // the last declared Priorities constant is used.
            if (p.getValue().equalsIgnoreCase(Priority == null ? "" : Priority)) return p.getDrawableResId();
        }
        return AppSettings.Priorities.values()[AppSettings.Priorities.values().length - 1].getDrawableResId();
    }

    public int getWOTypeDrawable() {
        // Every order gets the same icon whatever its OrderType.
        return com.jalvetro.myjobcard.R.drawable.ic_work_blue;
    }

    /** The number without its leading zeros. */
    public String getTruncated(String number) {
        // The lookahead keeps the final digit, so "000123" gives "123" and "0000" gives "0" rather
        // than "". A null number gives "".
        return number == null ? "" : number.replaceFirst("^0+(?!$)", "");
    }

    public String getWorkOrderNum() {
        return WorkOrderNum;
    }

    public void setWorkOrderNum(String workOrderNum) {
        this.WorkOrderNum = workOrderNum;
    }

    public String getShortText() {
        return ShortText;
    }

    public void setShortText(String shortText) {
        this.ShortText = shortText;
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

    public String getPriorityText() {
        return PriorityText;
    }

    public void setPriorityText(String priorityText) {
        this.PriorityText = priorityText;
    }

    public String getMobileObjStatus() {
        return MobileObjStatus;
    }

    public void setMobileObjStatus(String mobileObjStatus) {
        this.MobileObjStatus = mobileObjStatus;
    }

    public String getUserStatus() {
        return UserStatus;
    }

    public void setUserStatus(String userStatus) {
        this.UserStatus = userStatus;
    }

    public String getTechnician() {
        return Technician;
    }

    public void setTechnician(String technician) {
        this.Technician = technician;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        this.Name = name;
    }

    public String getPersonResponsible() {
        return PersonResponsible;
    }

    public void setPersonResponsible(String personResponsible) {
        this.PersonResponsible = personResponsible;
    }

    public String getEquipNum() {
        return EquipNum;
    }

    public void setEquipNum(String equipNum) {
        this.EquipNum = equipNum;
    }

    public String getFuncLocation() {
        return FuncLocation;
    }

    public void setFuncLocation(String funcLocation) {
        this.FuncLocation = funcLocation;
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

    public String getNotificationNum() {
        return NotificationNum;
    }

    public void setNotificationNum(String notificationNum) {
        this.NotificationNum = notificationNum;
    }

    public String getInspectionLot() {
        return InspectionLot;
    }

    public void setInspectionLot(String inspectionLot) {
        this.InspectionLot = inspectionLot;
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

    public BigDecimal getLatitude() {
        return Latitude;
    }

    public void setLatitude(BigDecimal latitude) {
        this.Latitude = latitude;
    }

    public BigDecimal getLongitude() {
        return Longitude;
    }

    public void setLongitude(BigDecimal longitude) {
        this.Longitude = longitude;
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

    public GregorianCalendar getCreatedOn() {
        return CreatedOn;
    }

    public void setCreatedOn(GregorianCalendar createdOn) {
        this.CreatedOn = createdOn;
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

    public String getMaintPlanningPlant() {
        return MaintPlanningPlant;
    }

    public void setMaintPlanningPlant(String maintPlanningPlant) {
        this.MaintPlanningPlant = maintPlanningPlant;
    }

    public String getMaintPlant() {
        return MaintPlant;
    }

    public void setMaintPlant(String maintPlant) {
        this.MaintPlant = maintPlant;
    }

    public String getPlant() {
        return Plant;
    }

    public void setPlant(String plant) {
        this.Plant = plant;
    }

    public String getResponsiblPlannerGrp() {
        return ResponsiblPlannerGrp;
    }

    public void setResponsiblPlannerGrp(String responsiblPlannerGrp) {
        this.ResponsiblPlannerGrp = responsiblPlannerGrp;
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

    public String getWBSElem() {
        return WBSElem;
    }

    public void setWBSElem(String wBSElem) {
        this.WBSElem = wBSElem;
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

    public String getErrorEntity() {
        return ErrorEntity;
    }

    public void setErrorEntity(String errorEntity) {
        this.ErrorEntity = errorEntity;
    }

}
