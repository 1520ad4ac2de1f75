/*
 * Models a functional location from the master data and provides the lookups the app uses for it.
 * These are one location by id, a page of all locations, an in-memory text search, a filtered
 * page, and the location's measuring points. Every store read goes through the private read
 * helper, which maps each entity at List fetch level. getFilteredFunctionalLocations loads every
 * location ordered by id, passes them to searchSpecificFuncLocation, and then cuts the requested
 * page from the matches. A static currFl slot holds one location shared across the app, written by
 * setCurrFl and read by getCurrFl.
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
import java.util.Locale;

/**
 * A functional location of the master data (FunctionalLocationSet) with its technical data and its measuring points.
 */
public class FunctionalLocation extends BaseEntity {
    public static final String ENTITY_SET = "FunctionalLocationSet";
    public static final String ENTITY_TYPE = "ODS_SAP_MD_HV_SRV.FunctionalLocation";

    private String FunctionalLoc;
    private String Description;
    private String FunctLocCat;
    private String SupFunctLoc;
    private String MaintPlant;
    private String WorkCenter;
    private String PlantSection;
    private String Location;
    private String SystemStatus;
    private String ObjectType;
    private String Manufacturer;
    private String ModelNumber;
    private String ManufPartNo;
    private String ManufSerialNo;
    private String SizeDimens;
    private BigDecimal GrossWeight;
    private String WeightUnit;
    private String ConstructYear;
    private String ConstructMth;
    private String Sortfield;
    private String Position;
    private String ABCIndicator;
    private String BusinessArea;
    private String CostCenter;
    private String CompanyCode;

    public FunctionalLocation() {
        super();
        setEntitySetName(ENTITY_SET);
        setEntityType(ENTITY_TYPE);
    }

    /**
     * Chains to this() first, so the set name and type are set before create fills the fields at
     * the given level.
     */
    public FunctionalLocation(ODataEntity entity, AppSettings.FetchLevel fetchLevel) {
        this();
        create(entity, fetchLevel);
    }

    /**
     * Static, not per instance: every caller of getCurrFl sees whatever setCurrFl last stored, and
     * the value is null until it is first set.
     */
    private static FunctionalLocation currFl;

    public static FunctionalLocation getCurrFl() {
        return currFl;
    }

    public static void setCurrFl(FunctionalLocation functionalLocation) {
        currFl = functionalLocation;
    }

    private static ResponseObject read(String query) {
        // The single place where raw query text is paired with the mapper, so every lookup in this
        // class yields List-level instances.
        return StoreQuery.list(ENTITY_SET, query, e -> new FunctionalLocation(e, AppSettings.FetchLevel.List));
    }

    /** Content: the functional location; an error when the store has none with that id. */
    public static ResponseObject getFuncLocation(String functionalLoc, boolean withChildren) {
        // Only the first match is kept. When StoreQuery.first gives null, the caller gets an Error
        // status with the id in the message and null content.
        FunctionalLocation found = StoreQuery.first(read(StoreQuery.query("FunctionalLoc eq " + StoreQuery.q(functionalLoc), null)));
        if (found == null) return new ResponseObject(ConfigManager.Status.Error, "Couldn't find functional location " + functionalLoc, null);
        // On success the message is empty and the content is the location itself.
        return new ResponseObject(ConfigManager.Status.Success, "", found);
    }

    /** Content: one page (skip, top) of the functional locations. */
    public static ResponseObject getFuncLocations(int skip, int top) {
        // Paging is left to the store. For example, skip 20 and top 10 send
        // $orderby=FunctionalLoc&$skip=20&$top=10, which is the 21st to 30th location by id.
        return read("$orderby=FunctionalLoc&$skip=" + skip + "&$top=" + top);
    }

    /** The loaded locations whose id ("Id"), description, maintenance plant, location or cost center (the searched-by field; else id or description) contains the text. */
    public static ArrayList<FunctionalLocation> searchSpecificFuncLocation(String text, ArrayList<FunctionalLocation> locations, String searchOption) {
        ArrayList<FunctionalLocation> result = new ArrayList<>();
        // A null list yields an empty result rather than an exception.
        if (locations == null) return result;
        // The text is trimmed and lowercased with the default locale, and null text becomes empty.
        // An empty search keeps every location, whatever the option.
        String search = text == null ? "" : text.trim().toLowerCase(Locale.getDefault());
        // A null option behaves like an unknown one and falls back to the id-or-description test.
        String option = searchOption == null ? "" : searchOption;
        for (FunctionalLocation fl : locations) {
            // The id and description tests are worked out up front because the default branch and
            // two named options reuse them.
            boolean id = Equipment.has(fl.FunctionalLoc, search), desc = Equipment.has(fl.Description, search);
            // Options are compared ignoring case, so "costcenter" selects the CostCenter test. Any
            // other text falls back to id or description. Matches keep the order of the input
            // list.
            if (search.isEmpty() || (option.equalsIgnoreCase("Id") ? id : option.equalsIgnoreCase("Description") ? desc : option.equalsIgnoreCase("MaintPlant") ? Equipment.has(fl.MaintPlant, search)
                    : option.equalsIgnoreCase("Location") ? Equipment.has(fl.Location, search) : option.equalsIgnoreCase("CostCenter") ? Equipment.has(fl.CostCenter, search) : id || desc)) result.add(fl);
        }
        return result;
    }

    /** One page (skip, top) of the functional locations matching the search. */
    public static ArrayList<FunctionalLocation> getFilteredFunctionalLocations(String text, String searchOption, int skip, int top) {
        // Loads all locations rather than one page, because matching happens in memory after the
        // read; the search therefore sees the full set.
        ArrayList<FunctionalLocation> found = searchSpecificFuncLocation(text, StoreQuery.<FunctionalLocation>items(read("$orderby=FunctionalLoc")), searchOption);
        // Both bounds are clamped to the number of matches. With 25 matches, skip 20 and top 10
        // give items 20 to 24, and skip 30 gives an empty list. Copying the subList view detaches
        // the page from found.
        return new ArrayList<>(found.subList(Math.min(skip, found.size()), Math.min(skip + top, found.size())));
    }

    /** The measuring points of the location (never null). */
    public ArrayList<FLMeasurementPoint> getMeasurementPoints() {
        // Passes the location id with no point filter, so all of its points come back at List
        // level; StoreQuery.items unpacks the response.
        return StoreQuery.items(FLMeasurementPoint.getFLMeasurementPoint(FunctionalLoc, AppSettings.FetchLevel.List, null, null));
    }

    public String getFunctionalLoc() {
        return FunctionalLoc;
    }

    public void setFunctionalLoc(String functionalLoc) {
        this.FunctionalLoc = functionalLoc;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        this.Description = description;
    }

    public String getFunctLocCat() {
        return FunctLocCat;
    }

    public void setFunctLocCat(String functLocCat) {
        this.FunctLocCat = functLocCat;
    }

    public String getSupFunctLoc() {
        return SupFunctLoc;
    }

    public void setSupFunctLoc(String supFunctLoc) {
        this.SupFunctLoc = supFunctLoc;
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

    public BigDecimal getGrossWeight() {
        return GrossWeight;
    }

    public void setGrossWeight(BigDecimal grossWeight) {
        this.GrossWeight = grossWeight;
    }

    public String getWeightUnit() {
        return WeightUnit;
    }

    public void setWeightUnit(String weightUnit) {
        this.WeightUnit = weightUnit;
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

    public String getSortfield() {
        return Sortfield;
    }

    public void setSortfield(String sortfield) {
        this.Sortfield = sortfield;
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

}
