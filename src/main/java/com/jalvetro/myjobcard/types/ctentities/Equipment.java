/*
 * Maps rows of EquipmentSet and gives the app its equipment reads: one by number, pages of a
 * functional location, installable and installed equipment, and a text search run in memory. Every
 * store read goes through read, which builds each row at FetchLevel.List. getFilteredEquipments
 * loads all rows of the location, narrows them with searchEquipments and only then cuts the page,
 * while getEquipments lets the store do the paging. A single static current equipment is shared by
 * all callers, and SaveToStore picks the collection path for new rows and the keyed path for the
 * rest.
 */
package com.jalvetro.myjobcard.types.ctentities;

import com.jalvetro.myjobcard.AppSettings;
import com.jalvetro.myjobcard.types.BaseEntity;
import com.jalvetro.myjobcard.types.ResponseObject;
import com.jalvetro.myjobcard.types.StoreQuery;
import com.jalvetro.myjobcard.util.ConfigManager;
import com.sap.smp.client.odata.ODataEntity;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.Locale;

/**
 * An equipment of the master data (EquipmentSet): where it is installed (functional location, superior equipment),
 * its technical data and warranties. Install, dismantle and replace change its SystemStatus and parents.
 */
public class Equipment extends BaseEntity {
    /**
     * Serves both as the set queried by read and as the path a new equipment is saved to.
     */
    public static final String ENTITY_SET = "EquipmentSet";
    public static final String ENTITY_TYPE = "ODS_SAP_MD_HV_SRV.Equipment";

    /**
     * The equipment number: the key in getLocalEntityResourcePath and the field the "Id" option of
     * searchEquipments matches.
     */
    private String Equipment;
    private String EquipDescription;
    private String EquipCategory;
    private String TechIdentNo;
    private String FuncLocation;
    private String SuperiorEquipment;
    private String MaintPlant;
    private String WorkCenter;
    private String PlantSection;
    private String Location;
    /**
     * Compared ignoring case with MobileStatus codes in getEquipmentStatus, and filtered on the
     * available code in getAvailableEquipments.
     */
    private String SystemStatus;
    private String ObjectType;
    private String Manufacturer;
    private String ModelNumber;
    private String ManufPartNo;
    private String ManufSerialNo;
    private String SizeDimens;
    private BigDecimal Weight;
    private String UnitofWeight;
    private String Vendor;
    private String Drawingno;
    private String ConstructYear;
    private String ConstructMth;
    private String StorLocation;
    private String CurCustomer;
    private String MaintenancePlan;
    private String Position;
    private String ABCIndicator;
    private String BusinessArea;
    private String CostCenter;
    private String CompanyCode;
    private String AddNumber;
    private String StockType;
    private String StockBatch;
    private String CusWarrantyType;
    private String CusMasterWarranty;
    private String CusWarrantyStatus;
    private GregorianCalendar CusWarrantyStartDate;
    private GregorianCalendar CusWarrantyEndDate;
    private String VenWarrantyType;
    private String VenMasterWarranty;
    private String VenWarrantyStatus;
    private GregorianCalendar VenWarrantyStartDate;
    private GregorianCalendar VenWarrantyEndDate;
    /**
     * isLocal is true exactly when this is non-null and non-empty.
     */
    private String TempID;
    private String ErrorEntity;

    public Equipment() {
        super();
        setEntitySetName(ENTITY_SET);
        setEntityType(ENTITY_TYPE);
    }

    /**
     * The no-argument constructor runs first so the set name and type are in place before the
     * store row fills the fields.
     */
    public Equipment(ODataEntity entity, AppSettings.FetchLevel fetchLevel) {
        this();
        create(entity, fetchLevel);
    }

    /**
     * One slot for the whole process: the last equipment passed to setCurrEquipment, null until
     * then, and seen by every caller of getCurrEquipment.
     */
    private static Equipment currEquipment;

    public static Equipment getCurrEquipment() {
        return currEquipment;
    }

    /**
     * Replaces the shared equipment for every caller; passing null clears it.
     */
    public static void setCurrEquipment(Equipment equipment) {
        currEquipment = equipment;
    }

    /**
     * Runs the query against EquipmentSet and builds every row at FetchLevel.List; all reads of
     * this class pass through here.
     */
    private static ResponseObject read(String query) {
        return StoreQuery.list(ENTITY_SET, query, e -> new Equipment(e, AppSettings.FetchLevel.List));
    }

    /** Content: the equipment; an error when the store has none with that number. */
    public static ResponseObject getEquipment(String equipment, boolean withChildren) {
        // Takes the first row of the list; when no row matches, the error carries the searched
        // number and no content.
        Equipment found = StoreQuery.first(read(StoreQuery.query("Equipment eq " + StoreQuery.q(equipment), null)));
        if (found == null) return new ResponseObject(ConfigManager.Status.Error, "Couldn't find equipment " + equipment, null);
        return new ResponseObject(ConfigManager.Status.Success, "", found);
    }

    /** Content: one page (skip, top) of the equipment, of one functional location when given. */
    public static ResponseObject getEquipments(int skip, int top, String funcLocation) {
        // With no location the filter is empty and every equipment is paged. The paging options
        // are appended after the built query: skip 20 and top 10 add "&$skip=20&$top=10".
        String filter = funcLocation == null || funcLocation.isEmpty() ? "" : "FuncLocation eq " + StoreQuery.q(funcLocation);
        return read(StoreQuery.query(filter, "Equipment") + "&$skip=" + skip + "&$top=" + top);
    }

    /** Equipment that can be installed: available, of the plant, work centre and category given, described like description. */
    public static ArrayList<Equipment> getAvailableEquipments(String funcLocation, String plant, String workCenter, String equipmentCategory, String description) {
        // The status condition is always present; plant, work centre and category are each added
        // only when non-null and non-empty, so empty arguments widen the result.
        String filter = "SystemStatus eq " + StoreQuery.q(AppSettings.MobileStatus.EQUIPMENTAVAILABLE.getMobileStatusCode());
        if (plant != null && !plant.isEmpty()) filter += " and MaintPlant eq " + StoreQuery.q(plant);
        if (workCenter != null && !workCenter.isEmpty()) filter += " and WorkCenter eq " + StoreQuery.q(workCenter);
        if (equipmentCategory != null && !equipmentCategory.isEmpty()) filter += " and EquipCategory eq " + StoreQuery.q(equipmentCategory);
        ArrayList<Equipment> list = StoreQuery.items(read(StoreQuery.query(filter, "Equipment")));
        // A description is matched in memory against EquipDescription only, ignoring case, as a
        // substring.
        return description == null || description.isEmpty() ? list : searchEquipments(description, list, "Description");
    }

    /** Equipment installed under a superior equipment, else directly at a functional location. */
    public static ArrayList<Equipment> getInstalledEquipments(String superiorEquipment, String funcLocation) {
        // A superior equipment takes precedence over the location. With only a location, the
        // filter keeps equipment whose SuperiorEquipment is empty or null, so equipment hanging
        // under another equipment there is left out. With neither, an empty list comes back
        // without a store read.
        String filter;
        if (superiorEquipment != null && !superiorEquipment.isEmpty()) filter = "SuperiorEquipment eq " + StoreQuery.q(superiorEquipment);
        else if (funcLocation != null && !funcLocation.isEmpty()) filter = "FuncLocation eq " + StoreQuery.q(funcLocation) + " and (SuperiorEquipment eq '' or SuperiorEquipment eq null)";
        else return new ArrayList<>();
        return StoreQuery.items(read(StoreQuery.query(filter, "Equipment")));
    }

    /** The loaded equipment whose number ("Id"), description, tech ident number, maintenance plant, location or cost center (the searched-by field; else any of the first three) contains the text. */
    public static ArrayList<Equipment> searchEquipments(String text, ArrayList<Equipment> equipments, String searchOption) {
        // Builds a new list and leaves the input list unchanged.
        ArrayList<Equipment> result = new ArrayList<>();
        // A null list gives an empty result rather than an exception.
        if (equipments == null) return result;
        // The text is trimmed and lower-cased with the default locale, the same locale has uses on
        // the field values, so both sides compare alike; null text becomes empty.
        String search = text == null ? "" : text.trim().toLowerCase(Locale.getDefault());
        String option = searchOption == null ? "" : searchOption;
        for (Equipment e : equipments) {
            // The three default fields are checked for every equipment, since they decide the
            // match when the option names none of the six fields.
            boolean id = has(e.Equipment, search), desc = has(e.EquipDescription, search), tech = has(e.TechIdentNo, search);
            // An empty search keeps every equipment. Otherwise the option, compared ignoring case,
            // picks one field, and a null or unknown option accepts a match in number, description
            // or tech ident number. Example: text " Pump " with option "description" becomes
            // "pump" and keeps an equipment described "Main PUMP 2".
            if (search.isEmpty() || (option.equalsIgnoreCase("Id") ? id : option.equalsIgnoreCase("Description") ? desc
                    : option.equalsIgnoreCase("TechIdentNo") ? tech : option.equalsIgnoreCase("MaintPlant") ? has(e.MaintPlant, search)
                    : option.equalsIgnoreCase("Location") ? has(e.Location, search) : option.equalsIgnoreCase("CostCenter") ? has(e.CostCenter, search) : id || desc || tech)) {
                result.add(e);
            }
        }
        return result;
    }

    /**
     * A null field never matches; only the value is lower-cased here, so the search text must
     * already be lower case.
     */
    static boolean has(String value, String search) {
        return value != null && value.toLowerCase(Locale.getDefault()).contains(search);
    }

    /** One page (skip, top) of the equipment (of a functional location when given) matching the search. */
    public static ArrayList<Equipment> getFilteredEquipments(String text, String searchOption, int skip, int top, String funcLocation) {
        // The store is asked for all equipment of the location, not one page, because the text
        // filter runs in memory and the paging has to follow it.
        String filter = funcLocation == null || funcLocation.isEmpty() ? "" : "FuncLocation eq " + StoreQuery.q(funcLocation);
        ArrayList<Equipment> found = searchEquipments(text, StoreQuery.<Equipment>items(read(StoreQuery.query(filter, "Equipment"))), searchOption);
        // Both ends are clamped to the result size: with 25 matches, skip 20 and top 10 give items
        // 20 to 24, and skip 30 gives an empty page. The copy detaches the page from found.
        return new ArrayList<>(found.subList(Math.min(skip, found.size()), Math.min(skip + top, found.size())));
    }

    /** A line on the customer and vendor warranty, "" when neither is set. */
    public static String warrantyInfoMsg(String customerWarrantyStatus, String vendorWarrantyStatus) {
        // Each status is included only when non-null and non-empty, and the newline goes in only
        // after a customer line, so customer "A" and vendor "B" give "Customer warranty: A\nVendor
        // warranty: B".
        StringBuilder msg = new StringBuilder();
        if (customerWarrantyStatus != null && !customerWarrantyStatus.isEmpty()) msg.append("Customer warranty: ").append(customerWarrantyStatus);
        if (vendorWarrantyStatus != null && !vendorWarrantyStatus.isEmpty()) {
            if (msg.length() > 0) msg.append("\n");
            msg.append("Vendor warranty: ").append(vendorWarrantyStatus);
        }
        return msg.toString();
    }

    /** Created on this device, not yet known to the back end. */
    public boolean isLocal() {
        return TempID != null && !TempID.isEmpty();
    }

    public AppSettings.MobileStatus getEquipmentStatus() {
        // Walks the MobileStatus constants in declaration order and returns the first whose code
        // equals SystemStatus ignoring case; a null SystemStatus is compared as an empty string,
        // and no match gives NotSet.
        for (AppSettings.MobileStatus status : AppSettings.MobileStatus.values()) {
            if (status.getMobileStatusCode().equalsIgnoreCase(SystemStatus == null ? "" : SystemStatus)) return status;
        }
        return AppSettings.MobileStatus.NotSet;
    }

    public String getLocalEntityResourcePath() {
        // Builds the keyed path of this equipment from its current number, passed through
        // StoreQuery.q.
        return ENTITY_SET + "(Equipment=" + StoreQuery.q(Equipment) + ")";
    }

    public ResponseObject SaveToStore(boolean flush) {
        // Create mode saves to the collection; any other mode targets the keyed path. The path is
        // set just before the inherited save, so it uses the number held at save time.
        setEntityResourcePath(getMode() == AppSettings.EntityMode.Create ? ENTITY_SET : getLocalEntityResourcePath());
        return super.SaveToStore(flush);
    }

    public String getEquipment() {
        return Equipment;
    }

    /**
     * Changing the number changes the keyed path used by the next save that is not a create.
     */
    public void setEquipment(String equipment) {
        this.Equipment = equipment;
    }

    public String getEquipDescription() {
        return EquipDescription;
    }

    public void setEquipDescription(String equipDescription) {
        this.EquipDescription = equipDescription;
    }

    public String getEquipCategory() {
        return EquipCategory;
    }

    public void setEquipCategory(String equipCategory) {
        this.EquipCategory = equipCategory;
    }

    public String getTechIdentNo() {
        return TechIdentNo;
    }

    public void setTechIdentNo(String techIdentNo) {
        this.TechIdentNo = techIdentNo;
    }

    public String getFuncLocation() {
        return FuncLocation;
    }

    public void setFuncLocation(String funcLocation) {
        this.FuncLocation = funcLocation;
    }

    public String getSuperiorEquipment() {
        return SuperiorEquipment;
    }

    public void setSuperiorEquipment(String superiorEquipment) {
        this.SuperiorEquipment = superiorEquipment;
    }

    public String getMaintPlant() {
        return MaintPlant;
    }

    public void setMaintPlant(String maintPlant) {
        this.MaintPlant = maintPlant;
    }

    public String getWorkCenter() {
        return WorkCenter;
    }

    public void setWorkCenter(String workCenter) {
        this.WorkCenter = workCenter;
    }

    public String getPlantSection() {
        return PlantSection;
    }

    public void setPlantSection(String plantSection) {
        this.PlantSection = plantSection;
    }

    public String getLocation() {
        return Location;
    }

    public void setLocation(String location) {
        this.Location = location;
    }

    public String getSystemStatus() {
        return SystemStatus;
    }

    /**
     * A new status changes what getEquipmentStatus returns and whether getAvailableEquipments
     * finds the row once it is saved.
     */
    public void setSystemStatus(String systemStatus) {
        this.SystemStatus = systemStatus;
    }

    public String getObjectType() {
        return ObjectType;
    }

    public void setObjectType(String objectType) {
        this.ObjectType = objectType;
    }

    public String getManufacturer() {
        return Manufacturer;
    }

    public void setManufacturer(String manufacturer) {
        this.Manufacturer = manufacturer;
    }

    public String getModelNumber() {
        return ModelNumber;
    }

    public void setModelNumber(String modelNumber) {
        this.ModelNumber = modelNumber;
    }

    public String getManufPartNo() {
        return ManufPartNo;
    }

    public void setManufPartNo(String manufPartNo) {
        this.ManufPartNo = manufPartNo;
    }

    public String getManufSerialNo() {
        return ManufSerialNo;
    }

    public void setManufSerialNo(String manufSerialNo) {
        this.ManufSerialNo = manufSerialNo;
    }

    public String getSizeDimens() {
        return SizeDimens;
    }

    public void setSizeDimens(String sizeDimens) {
        this.SizeDimens = sizeDimens;
    }

    public BigDecimal getWeight() {
        return Weight;
    }

    public void setWeight(BigDecimal weight) {
        this.Weight = weight;
    }

    public String getUnitofWeight() {
        return UnitofWeight;
    }

    public void setUnitofWeight(String unitofWeight) {
        this.UnitofWeight = unitofWeight;
    }

    public String getVendor() {
        return Vendor;
    }

    public void setVendor(String vendor) {
        this.Vendor = vendor;
    }

    public String getDrawingno() {
        return Drawingno;
    }

    public void setDrawingno(String drawingno) {
        this.Drawingno = drawingno;
    }

    public String getConstructYear() {
        return ConstructYear;
    }

    public void setConstructYear(String constructYear) {
        this.ConstructYear = constructYear;
    }

    public String getConstructMth() {
        return ConstructMth;
    }

    public void setConstructMth(String constructMth) {
        this.ConstructMth = constructMth;
    }

    public String getStorLocation() {
        return StorLocation;
    }

    public void setStorLocation(String storLocation) {
        this.StorLocation = storLocation;
    }

    public String getCurCustomer() {
        return CurCustomer;
    }

    public void setCurCustomer(String curCustomer) {
        this.CurCustomer = curCustomer;
    }

    public String getMaintenancePlan() {
        return MaintenancePlan;
    }

    public void setMaintenancePlan(String maintenancePlan) {
        this.MaintenancePlan = maintenancePlan;
    }

    public String getPosition() {
        return Position;
    }

    public void setPosition(String position) {
        this.Position = position;
    }

    public String getABCIndicator() {
        return ABCIndicator;
    }

    public void setABCIndicator(String aBCIndicator) {
        this.ABCIndicator = aBCIndicator;
    }

    public String getBusinessArea() {
        return BusinessArea;
    }

    public void setBusinessArea(String businessArea) {
        this.BusinessArea = businessArea;
    }

    public String getCostCenter() {
        return CostCenter;
    }

    public void setCostCenter(String costCenter) {
        this.CostCenter = costCenter;
    }

    public String getCompanyCode() {
        return CompanyCode;
    }

    public void setCompanyCode(String companyCode) {
        this.CompanyCode = companyCode;
    }

    public String getAddNumber() {
        return AddNumber;
    }

    public void setAddNumber(String addNumber) {
        this.AddNumber = addNumber;
    }

    public String getStockType() {
        return StockType;
    }

    public void setStockType(String stockType) {
        this.StockType = stockType;
    }

    public String getStockBatch() {
        return StockBatch;
    }

    public void setStockBatch(String stockBatch) {
        this.StockBatch = stockBatch;
    }

    public String getCusWarrantyType() {
        return CusWarrantyType;
    }

    public void setCusWarrantyType(String cusWarrantyType) {
        this.CusWarrantyType = cusWarrantyType;
    }

    public String getCusMasterWarranty() {
        return CusMasterWarranty;
    }

    public void setCusMasterWarranty(String cusMasterWarranty) {
        this.CusMasterWarranty = cusMasterWarranty;
    }

    public String getCusWarrantyStatus() {
        return CusWarrantyStatus;
    }

    public void setCusWarrantyStatus(String cusWarrantyStatus) {
        this.CusWarrantyStatus = cusWarrantyStatus;
    }

    public GregorianCalendar getCusWarrantyStartDate() {
        return CusWarrantyStartDate;
    }

    public void setCusWarrantyStartDate(GregorianCalendar cusWarrantyStartDate) {
        this.CusWarrantyStartDate = cusWarrantyStartDate;
    }

    public GregorianCalendar getCusWarrantyEndDate() {
        return CusWarrantyEndDate;
    }

    public void setCusWarrantyEndDate(GregorianCalendar cusWarrantyEndDate) {
        this.CusWarrantyEndDate = cusWarrantyEndDate;
    }

    public String getVenWarrantyType() {
        return VenWarrantyType;
    }

    public void setVenWarrantyType(String venWarrantyType) {
        this.VenWarrantyType = venWarrantyType;
    }

    public String getVenMasterWarranty() {
        return VenMasterWarranty;
    }

    public void setVenMasterWarranty(String venMasterWarranty) {
        this.VenMasterWarranty = venMasterWarranty;
    }

    public String getVenWarrantyStatus() {
        return VenWarrantyStatus;
    }

    public void setVenWarrantyStatus(String venWarrantyStatus) {
        this.VenWarrantyStatus = venWarrantyStatus;
    }

    public GregorianCalendar getVenWarrantyStartDate() {
        return VenWarrantyStartDate;
    }

    public void setVenWarrantyStartDate(GregorianCalendar venWarrantyStartDate) {
        this.VenWarrantyStartDate = venWarrantyStartDate;
    }

    public GregorianCalendar getVenWarrantyEndDate() {
        return VenWarrantyEndDate;
    }

    public void setVenWarrantyEndDate(GregorianCalendar venWarrantyEndDate) {
        this.VenWarrantyEndDate = venWarrantyEndDate;
    }

    public String getTempID() {
        return TempID;
    }

    /**
     * A non-empty id makes isLocal true.
     */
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
