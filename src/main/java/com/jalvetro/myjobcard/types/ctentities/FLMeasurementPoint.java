/*
 * Models one measuring point attached to a functional location and queries such points from the
 * store. A point carries its limits, unit, valuation-code settings and the values of its last
 * measurement document. getFLMeasurementPoint matches the given id against either FunctionalLoc or
 * Equipment, narrows the result to one MeasuringPoint when one is given, and orders by
 * MeasuringPoint. It maps each entity at the caller's fetch level.
 * FunctionalLocation.getMeasurementPoints calls it with no point filter and unpacks the response
 * with StoreQuery.items. Unlike the equipment variant, each row also carries an Equipment field.
 */
package com.jalvetro.myjobcard.types.ctentities;

import com.jalvetro.myjobcard.AppSettings;
import com.jalvetro.myjobcard.types.BaseEntity;
import com.jalvetro.myjobcard.types.ResponseObject;
import com.jalvetro.myjobcard.types.StoreQuery;
import com.sap.smp.client.odata.ODataEntity;
import java.sql.Time;
import java.util.GregorianCalendar;

/**
 * A measuring point of a functional location with its last reading (FLMeasurementPointSet).
 */
public class FLMeasurementPoint extends BaseEntity {
    public static final String ENTITY_SET = "FLMeasurementPointSet";
    public static final String ENTITY_TYPE = "ODS_SAP_MD_HV_SRV.FLMeasurementPoint";

    private String FunctionalLoc;
    /**
     * The second id that getFLMeasurementPoint matches against, so a point can be found through
     * either its location or this value.
     */
    private String Equipment;
    private String MeasuringPoint;
    private String Description;
    private String Characteristic;
    private String MeasDescription;
    private String MeasRangeUnit;
    private String LimitMinChar;
    private String LimitMaxChar;
    /**
     * Raw flag text; isValCodeSuff turns it into a boolean through StoreQuery.flag.
     */
    private String ValCodeSuff;
    private String CatalogType;
    private String CodeGroup;
    private String OperationNum;
    private String MeasDocument;
    /**
     * Boxed, so it is null when no reading is set. Check for null before unboxing it.
     */
    private Double MeasReading;
    private String MeasValuationCode;
    private String MeasText;
    /**
     * The date and the time of the last document are kept in two separate fields, and neither is
     * derived from the other in this class.
     */
    private GregorianCalendar MeasDocumentDate;
    private Time MeasDocumentTime;

    public FLMeasurementPoint() {
        super();
        setEntitySetName(ENTITY_SET);
        setEntityType(ENTITY_TYPE);
    }

    /**
     * Calls this() first, so the set name and type are in place before create fills the fields.
     */
    public FLMeasurementPoint(ODataEntity entity, AppSettings.FetchLevel fetchLevel) {
        this();
        create(entity, fetchLevel);
    }

    /** Content: the points of a functional location (one when measuringPoint is given), as an ArrayList. */
    public static ResponseObject getFLMeasurementPoint(String funcLoc, AppSettings.FetchLevel fetchLevel, String measuringPoint, String operationNum) {
        // PanelUtil looks a point up again by the point's own Equipment value (empty for a location's point).
        String filter = "(FunctionalLoc eq " + StoreQuery.q(funcLoc) + " or Equipment eq " + StoreQuery.q(funcLoc) + ")";
        // The OR stays in parentheses so that the MeasuringPoint condition applies to both
        // branches. For example, FL1 and P2 give (FunctionalLoc eq q(FL1) or Equipment eq q(FL1))
        // and MeasuringPoint eq q(P2). A null or empty measuringPoint keeps every point that
        // matches either id.
        if (measuringPoint != null && !measuringPoint.isEmpty()) filter += " and MeasuringPoint eq " + StoreQuery.q(measuringPoint);
        // Ordered by MeasuringPoint; fetchLevel passes straight to each new instance.
        return StoreQuery.list(ENTITY_SET, StoreQuery.query(filter, "MeasuringPoint"), e -> new FLMeasurementPoint(e, fetchLevel));
    }

    /** A valuation-code point: read as a code, not a value. */
    public boolean isValCodeSuff() {
        // The accepted flag text is decided in StoreQuery.flag, not here.
        return StoreQuery.flag(ValCodeSuff);
    }

    public String getFunctionalLoc() {
        return FunctionalLoc;
    }

    public void setFunctionalLoc(String functionalLoc) {
        this.FunctionalLoc = functionalLoc;
    }

    public String getEquipment() {
        return Equipment;
    }

    public void setEquipment(String equipment) {
        this.Equipment = equipment;
    }

    public String getMeasuringPoint() {
        return MeasuringPoint;
    }

    public void setMeasuringPoint(String measuringPoint) {
        this.MeasuringPoint = measuringPoint;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        this.Description = description;
    }

    public String getCharacteristic() {
        return Characteristic;
    }

    public void setCharacteristic(String characteristic) {
        this.Characteristic = characteristic;
    }

    public String getMeasDescription() {
        return MeasDescription;
    }

    public void setMeasDescription(String measDescription) {
        this.MeasDescription = measDescription;
    }

    public String getMeasRangeUnit() {
        return MeasRangeUnit;
    }

    public void setMeasRangeUnit(String measRangeUnit) {
        this.MeasRangeUnit = measRangeUnit;
    }

    public String getLimitMinChar() {
        return LimitMinChar;
    }

    public void setLimitMinChar(String limitMinChar) {
        this.LimitMinChar = limitMinChar;
    }

    public String getLimitMaxChar() {
        return LimitMaxChar;
    }

    public void setLimitMaxChar(String limitMaxChar) {
        this.LimitMaxChar = limitMaxChar;
    }

    public String getValCodeSuff() {
        return ValCodeSuff;
    }

    public void setValCodeSuff(String valCodeSuff) {
        this.ValCodeSuff = valCodeSuff;
    }

    public String getCatalogType() {
        return CatalogType;
    }

    public void setCatalogType(String catalogType) {
        this.CatalogType = catalogType;
    }

    public String getCodeGroup() {
        return CodeGroup;
    }

    public void setCodeGroup(String codeGroup) {
        this.CodeGroup = codeGroup;
    }

    public String getOperationNum() {
        return OperationNum;
    }

    public void setOperationNum(String operationNum) {
        this.OperationNum = operationNum;
    }

    public String getMeasDocument() {
        return MeasDocument;
    }

    public void setMeasDocument(String measDocument) {
        this.MeasDocument = measDocument;
    }

    public Double getMeasReading() {
        return MeasReading;
    }

    public void setMeasReading(Double measReading) {
        this.MeasReading = measReading;
    }

    public String getMeasValuationCode() {
        return MeasValuationCode;
    }

    public void setMeasValuationCode(String measValuationCode) {
        this.MeasValuationCode = measValuationCode;
    }

    public String getMeasText() {
        return MeasText;
    }

    public void setMeasText(String measText) {
        this.MeasText = measText;
    }

    public GregorianCalendar getMeasDocumentDate() {
        return MeasDocumentDate;
    }

    public void setMeasDocumentDate(GregorianCalendar measDocumentDate) {
        this.MeasDocumentDate = measDocumentDate;
    }

    public Time getMeasDocumentTime() {
        return MeasDocumentTime;
    }

    public void setMeasDocumentTime(Time measDocumentTime) {
        this.MeasDocumentTime = measDocumentTime;
    }

}
