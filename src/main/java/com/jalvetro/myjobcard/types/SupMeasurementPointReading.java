/*
 * Reads measuring points with their last readings from the supervisor store and judges them. Every
 * read goes through the private read, which builds an OData filter, orders by MeasuringPoint and
 * turns each returned entity into a list-level point through StoreQuery.list. The per-object reads
 * are combined by getObjectPoints, and the per-order read by getWorkOrderPoints. Both return plain
 * lists, empty when a read fails. The flag and range checks work only on fields already loaded,
 * and they never touch the store.
 */
package com.jalvetro.myjobcard.types;

import com.jalvetro.myjobcard.AppSettings;
import com.jalvetro.myjobcard.types.BaseEntity;
import com.sap.smp.client.odata.ODataEntity;
import java.util.ArrayList;

/**
 * A measuring point of a team order's object with its last reading (supervisor store, SupMeasurementPointSet),
 * read-only for the supervisor.
 */
public class SupMeasurementPointReading extends BaseEntity {
    /**
     * ENTITY_SET names the store set for every read in this class. Both constants are handed to
     * BaseEntity by the no-argument constructor.
     */
    public static final String ENTITY_SET = "SupMeasurementPointSet";
    public static final String ENTITY_TYPE = "ODS_SAP_SUPERVISOR_SRV.SupMeasurementPoint";

    private String MeasuringPoint;
    private String Description;
    private String Equipment;
    private String FunctionalLocation;
    private String OperationNum;
    private String IntMeasUnit;
    private String RefCounter;
    private String ValCodeSuff;
    /**
     * The limits are kept as text. The number() helper parses them only when isReadingOutOfRange
     * runs, so a blank or unreadable limit simply means there is no bound on that side.
     */
    private String LimitMinChar;
    private String LimitMaxChar;
    private String CatalogType;
    private String CodeGroup;
    private Double MeasReading;
    private String MeasReadingChar;
    private String MeasValuationCode;
    private String ValuationCodeText;
    private String PrevDoc;
    private String WorkOrderNum;

    public SupMeasurementPointReading() {
        super();
        setEntitySetName(ENTITY_SET);
        setEntityType(ENTITY_TYPE);
    }

    /**
     * this() runs first, so the set name and type are in place before create gets the entity.
     */
    public SupMeasurementPointReading(ODataEntity entity, AppSettings.FetchLevel fetchLevel) {
        this();
        create(entity, fetchLevel);
    }

    /**
     * Every point is built at FetchLevel.List whatever level the public callers pass. For example,
     * the filter "Equipment eq 'E1'" becomes the path "SupMeasurementPointSet?$filter=Equipment eq
     * 'E1'&$orderby=MeasuringPoint".
     */
    private static ResponseObject read(String filter) {
        return StoreQuery.list(ENTITY_SET, StoreQuery.query(filter, "MeasuringPoint"), e -> new SupMeasurementPointReading(e, AppSettings.FetchLevel.List));
    }

    /**
     * Values are quoted with StoreQuery.q, so a quote inside a value is doubled. For example,
     * ("Equipment", "A'1", "MP7") gives "Equipment eq 'A''1' and MeasuringPoint eq 'MP7'". A null
     * or empty measuringPoint leaves out the second clause.
     */
    private static String pointFilter(String field, String value, String measuringPoint) {
        String filter = field + " eq " + StoreQuery.q(value);
        if (measuringPoint != null && !measuringPoint.isEmpty()) filter += " and MeasuringPoint eq " + StoreQuery.q(measuringPoint);
        return filter;
    }

    /** Points of an equipment (one point when measuringPoint is given). */
    public static ResponseObject getEquipmentMeasurementPoint(String equipment, AppSettings.FetchLevel fetchLevel, String measuringPoint, String operationNum) {
        return read(pointFilter("Equipment", equipment, measuringPoint));
    }

    /** Points of a functional location that belong to no equipment. */
    public static ResponseObject getFLMeasurementPoint(String funcLoc, AppSettings.FetchLevel fetchLevel, String measuringPoint, String operationNum) {
        // The added "Equipment eq ''" clause keeps only the points whose Equipment is blank, so a
        // point that hangs on an equipment is not returned for its location.
        return read(pointFilter("FunctionalLocation", funcLoc, measuringPoint) + " and Equipment eq ''");
    }

    static ArrayList<SupMeasurementPointReading> getWorkOrderPoints(String workOrderNum) {
        // The "OperationNum ne ''" clause keeps only points tied to an operation of the order. A
        // failed read gives an empty list, not an error.
        return StoreQuery.items(read("WorkOrderNum eq " + StoreQuery.q(workOrderNum) + " and OperationNum ne ''"));
    }

    static ArrayList<SupMeasurementPointReading> getObjectPoints(String equipment, String funcLoc) {
        // Equipment points come first, then location points. Because the location read excludes
        // any point with an equipment, a point found through the equipment is not added a second
        // time through the location. If both arguments are empty, no read is made and the list is
        // empty.
        ArrayList<SupMeasurementPointReading> points = new ArrayList<>();
        if (equipment != null && !equipment.isEmpty()) points.addAll(StoreQuery.<SupMeasurementPointReading>items(getEquipmentMeasurementPoint(equipment, AppSettings.FetchLevel.List, null, null)));
        if (funcLoc != null && !funcLoc.isEmpty()) points.addAll(StoreQuery.<SupMeasurementPointReading>items(getFLMeasurementPoint(funcLoc, AppSettings.FetchLevel.List, null, null)));
        return points;
    }

    /**
     * The flag counts as set only for "X" or "true" in any case. A null or any other text reads as
     * false.
     */
    public boolean isRefCounter() {
        return StoreQuery.flag(RefCounter);
    }

    public boolean isValCodeSuff() {
        return StoreQuery.flag(ValCodeSuff);
    }

    /** A history of readings exists for the point. */
    public boolean isPrevDoc() {
        return StoreQuery.flag(PrevDoc);
    }

    /** The last reading lies below the lower or above the upper limit. */
    public boolean isReadingOutOfRange() {
        // A point with no numeric reading is never out of range.
        if (MeasReading == null) return false;
        Double min = number(LimitMinChar), max = number(LimitMaxChar);
        // The comparisons are strict, so a reading equal to a limit is in range. For example,
        // limits "10" and "20,5" with a reading of 21 give true, and a reading of 20.5 gives
        // false.
        return (min != null && MeasReading < min) || (max != null && MeasReading > max);
    }

    private static Double number(String text) {
        try {
            // A decimal comma is turned into a point, so " 7,25 " parses as 7.25. Null, blank or
            // unparsable text gives null, not an exception.
            return text == null || text.trim().isEmpty() ? null : Double.valueOf(text.trim().replace(",", "."));
        } catch (NumberFormatException ex) {
            return null;
        }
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

    public String getEquipment() {
        return Equipment;
    }

    public void setEquipment(String equipment) {
        this.Equipment = equipment;
    }

    public String getFunctionalLocation() {
        return FunctionalLocation;
    }

    public void setFunctionalLocation(String functionalLocation) {
        this.FunctionalLocation = functionalLocation;
    }

    public String getOperationNum() {
        return OperationNum;
    }

    public void setOperationNum(String operationNum) {
        this.OperationNum = operationNum;
    }

    public String getIntMeasUnit() {
        return IntMeasUnit;
    }

    public void setIntMeasUnit(String intMeasUnit) {
        this.IntMeasUnit = intMeasUnit;
    }

    public String getRefCounter() {
        return RefCounter;
    }

    public void setRefCounter(String refCounter) {
        this.RefCounter = refCounter;
    }

    public String getValCodeSuff() {
        return ValCodeSuff;
    }

    public void setValCodeSuff(String valCodeSuff) {
        this.ValCodeSuff = valCodeSuff;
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

    public Double getMeasReading() {
        return MeasReading;
    }

    public void setMeasReading(Double measReading) {
        this.MeasReading = measReading;
    }

    public String getMeasReadingChar() {
        return MeasReadingChar;
    }

    public void setMeasReadingChar(String measReadingChar) {
        this.MeasReadingChar = measReadingChar;
    }

    public String getMeasValuationCode() {
        return MeasValuationCode;
    }

    public void setMeasValuationCode(String measValuationCode) {
        this.MeasValuationCode = measValuationCode;
    }

    public String getValuationCodeText() {
        return ValuationCodeText;
    }

    public void setValuationCodeText(String valuationCodeText) {
        this.ValuationCodeText = valuationCodeText;
    }

    public String getPrevDoc() {
        return PrevDoc;
    }

    public void setPrevDoc(String prevDoc) {
        this.PrevDoc = prevDoc;
    }

    public String getWorkOrderNum() {
        return WorkOrderNum;
    }

    public void setWorkOrderNum(String workOrderNum) {
        this.WorkOrderNum = workOrderNum;
    }

}
