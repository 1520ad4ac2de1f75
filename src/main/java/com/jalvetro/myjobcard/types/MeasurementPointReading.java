/*
 * Models a MeasurementPointReadingSet row. A row carries both a measuring point's description,
 * unit and limits and a reading taken on it, keyed by MeasDocument. getPointReading lists the
 * readings of one point. getWorkOrderPoints folds an order's rows into one object per point, with
 * the latest reading held in the transient pointReading field. SaveToStore turns a new or
 * document-less reading into a local record before BaseEntity saves it. Flags such as RefCounter,
 * ValCodeSuff, PrevDoc and IsLocal are strings read through StoreQuery.flag; the boolean setters
 * write "X" or an empty string.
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
import com.jalvetro.myjobcard.util.Common;

/**
 * A measuring point of an order with a reading (MeasurementPointReadingSet).
 */
public class MeasurementPointReading extends BaseEntity implements Serializable {
    public static final String ENTITY_SET = "MeasurementPointReadingSet";
    public static final String ENTITY_TYPE = "ODS_SAP_WM_DLITE_SRV.MeasurementPointReading";

    /**
     * The document number is the row's key in getLocalEntityResourcePath.
     */
    private String MeasDocument;
    private String MeasuringPoint;
    private String Equipment;
    private String FunctionalLocation;
    private String Description;
    private String WOObjectNum;
    private String OpObjectNumber;
    private String OperationNum;
    private GregorianCalendar MeasDocumentDate;
    private Double MeasReading;
    private String MeasReadingChar;
    private String MeasText;
    private String MeasValuationCode;
    private String ValuationCodeText;
    private String CatalogType;
    private String CodeGroup;
    private String LimitMinChar;
    private String LimitMaxChar;
    private String MeasRangeUnit;
    private String RefCounter;
    private String ValCodeSuff;
    private String PrevDoc;
    private String IsLocal;
    private String Counter;

    public MeasurementPointReading() {
        super();
        setEntitySetName(ENTITY_SET);
        setEntityType(ENTITY_TYPE);
    }

    /**
     * Marked Update because the row was read from the store; SaveToStore switches it back to
     * Create if it has no document number.
     */
    public MeasurementPointReading(ODataEntity entity, AppSettings.FetchLevel fetchLevel) {
        setEntitySetName(ENTITY_SET);
        setEntityType(ENTITY_TYPE);
        create(entity, fetchLevel);
        setMode(AppSettings.EntityMode.Update);
    }

    public MeasurementPointReading(EntityValue entity) {
        setEntitySetName(ENTITY_SET);
        setEntityType(ENTITY_TYPE);
        create(entity);
    }


    /** The latest reading of the point, for the points list. */
    private transient MeasurementPointReading pointReading;

    /** Readings of a measuring point for the order (object number) and operation, newest first. */
    public static ResponseObject getPointReading(String measuringPoint, String woObjectNum, String operationNum, String equipment, String functionalLocation) {
        String filter = "MeasuringPoint eq " + StoreQuery.q(measuringPoint);
        // Each optional condition is added only for a non-null, non-empty value, so passing null
        // widens the search.
        if (woObjectNum != null && !woObjectNum.isEmpty()) filter += " and WOObjectNum eq " + StoreQuery.q(woObjectNum);
        // Rows with an empty OperationNum match any given operation as well.
        if (operationNum != null && !operationNum.isEmpty()) filter += " and (OperationNum eq " + StoreQuery.q(operationNum) + " or OperationNum eq '')";
        if (equipment != null && !equipment.isEmpty()) filter += " and Equipment eq " + StoreQuery.q(equipment);
        if (functionalLocation != null && !functionalLocation.isEmpty()) filter += " and FunctionalLocation eq " + StoreQuery.q(functionalLocation);
        // Rows without reading text are left out; getWorkOrderPoints uses the same test to decide
        // what counts as a reading.
        filter += " and MeasReadingChar ne ''";
        // Newest MeasDocumentDate first, and the ResponseObject is returned as it is, whether it
        // holds an error or not.
        return StoreQuery.list(ENTITY_SET, StoreQuery.query(filter, "MeasDocumentDate desc"), e -> new MeasurementPointReading(e, AppSettings.FetchLevel.List));
    }

    /** The measuring points of an order (one per point, its first row with the point's description, unit and limits), each with its latest reading. */
    public static ResponseObject getWorkOrderPoints(String woObjectNum) {
        // Sorted by point and then by ascending date, so each point's rows come oldest first.
        ResponseObject response = StoreQuery.list(ENTITY_SET, StoreQuery.query("WOObjectNum eq " + StoreQuery.q(woObjectNum), "MeasuringPoint, MeasDocumentDate"),
                e -> new MeasurementPointReading(e, AppSettings.FetchLevel.List));
        // A failed query is passed back unchanged.
        if (response.isError()) return response;
        // The LinkedHashMap keeps the points in the query's MeasuringPoint order.
        java.util.LinkedHashMap<String, MeasurementPointReading> points = new java.util.LinkedHashMap<>();
        for (MeasurementPointReading reading : StoreQuery.<MeasurementPointReading>items(response)) {
            // The first row met for a point becomes its entry, and later rows of that point are
            // not added as entries.
            MeasurementPointReading point = points.computeIfAbsent(reading.getMeasuringPoint(), key -> reading);
            // Each row with reading text replaces the entry's pointReading, and since rows come
            // oldest first, the last one kept is the latest. Example: rows A (no text), B ("12.5",
            // earlier) and C ("13", later) of one point give entry A with pointReading C. A first
            // row that has text can be its own pointReading.
            if (reading.getMeasReadingChar() != null && !reading.getMeasReadingChar().isEmpty()) point.setPointReading(reading);
        }
        // The content is the list of per-point entries rather than all readings, with an empty
        // message.
        return new ResponseObject(ConfigManager.Status.Success, "", new ArrayList<>(points.values()));
    }

    public MeasurementPointReading getPointReading() {
        return pointReading;
    }

    public void setPointReading(MeasurementPointReading reading) {
        pointReading = reading;
    }

    public boolean isPrevDoc() {
        return StoreQuery.flag(PrevDoc);
    }

    public boolean isRefCounter() {
        return StoreQuery.flag(RefCounter);
    }

    public boolean isValCodeSuff() {
        return StoreQuery.flag(ValCodeSuff);
    }

    /**
     * Writes "X" for true and an empty string for false, keeping the property a text field.
     */
    public void setRefCounter(boolean counter) {
        RefCounter = counter ? "X" : "";
    }

    public void setValCodeSuff(boolean valuationCode) {
        ValCodeSuff = valuationCode ? "X" : "";
    }

    public void setIsLocal(boolean local) {
        IsLocal = local ? "X" : "";
    }

    /**
     * Always false, whatever the row holds.
     */
    public boolean isError() {
        return false;
    }

    /** A new reading gets a local document number and its reading text; so does a changed one, which comes without a document (a new local one). */
    @Override
    public ResponseObject SaveToStore(boolean isLastRequest) {
        // An update of a row without a document number becomes a Create, because without
        // MeasDocument there is no key for getLocalEntityResourcePath to address.
        if (getMode() == AppSettings.EntityMode.Update && (MeasDocument == null || MeasDocument.isEmpty())) setMode(AppSettings.EntityMode.Create);
        if (getMode() == AppSettings.EntityMode.Create) {
            // A new reading without a document gets ConfigManager.LOCAL_ID followed by the current
            // time in milliseconds as its number.
            if (MeasDocument == null || MeasDocument.isEmpty()) MeasDocument = ConfigManager.LOCAL_ID + System.currentTimeMillis();
            // Missing reading text is derived from the numeric reading through String.valueOf,
            // which uses Java's double notation, so 12.5 gives "12.5" and 3 gives "3.0".
            if ((MeasReadingChar == null || MeasReadingChar.isEmpty()) && MeasReading != null) MeasReadingChar = String.valueOf(MeasReading);
            // With neither text nor number, the valuation code becomes the reading text, or the
            // empty string if there is none. A non-empty code lets a code-only reading pass the
            // MeasReadingChar ne '' filter of getPointReading.
            if (MeasReadingChar == null || MeasReadingChar.isEmpty()) MeasReadingChar = MeasValuationCode == null ? "" : MeasValuationCode;
            // Every reading saved in Create mode is flagged as local.
            IsLocal = "X";
        }
        // Create posts to the set; otherwise the row is addressed by its MeasDocument key.
        setEntityResourcePath(getMode() == AppSettings.EntityMode.Create ? ENTITY_SET : getLocalEntityResourcePath());
        return super.SaveToStore(isLastRequest);
    }
    /**
     * Builds MeasurementPointReadingSet(MeasDocument=...) with the number passed through
     * StoreQuery.q.
     */
    public String getLocalEntityResourcePath() {
        return ENTITY_SET + "(" + "MeasDocument=" + StoreQuery.q(MeasDocument) + ")";
    }

    /**
     * Formats the epoch milliseconds it is given, not MeasDocumentDate.
     */
    public String getFormattedDate(long millis) {
        return Common.getFormattedDate(new java.util.Date(millis));
    }

    public String getFormattedTime(long millis) {
        return Common.getFormattedTime(new java.util.Date(millis));
    }

    public String getMeasDocument() {
        return MeasDocument;
    }

    public void setMeasDocument(String measDocument) {
        this.MeasDocument = measDocument;
    }

    public String getMeasuringPoint() {
        return MeasuringPoint;
    }

    public void setMeasuringPoint(String measuringPoint) {
        this.MeasuringPoint = measuringPoint;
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

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        this.Description = description;
    }

    public String getWOObjectNum() {
        return WOObjectNum;
    }

    public void setWOObjectNum(String wOObjectNum) {
        this.WOObjectNum = wOObjectNum;
    }

    public String getOpObjectNumber() {
        return OpObjectNumber;
    }

    public void setOpObjectNumber(String opObjectNumber) {
        this.OpObjectNumber = opObjectNumber;
    }

    public String getOperationNum() {
        return OperationNum;
    }

    public void setOperationNum(String operationNum) {
        this.OperationNum = operationNum;
    }

    public GregorianCalendar getMeasDocumentDate() {
        return MeasDocumentDate;
    }

    public void setMeasDocumentDate(GregorianCalendar measDocumentDate) {
        this.MeasDocumentDate = measDocumentDate;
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

    public String getMeasText() {
        return MeasText;
    }

    public void setMeasText(String measText) {
        this.MeasText = measText;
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

    public String getMeasRangeUnit() {
        return MeasRangeUnit;
    }

    public void setMeasRangeUnit(String measRangeUnit) {
        this.MeasRangeUnit = measRangeUnit;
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

    public String getPrevDoc() {
        return PrevDoc;
    }

    public void setPrevDoc(String prevDoc) {
        this.PrevDoc = prevDoc;
    }

    public String getIsLocal() {
        return IsLocal;
    }

    public void setIsLocal(String isLocal) {
        this.IsLocal = isLocal;
    }

    public String getCounter() {
        return Counter;
    }

    public void setCounter(String counter) {
        this.Counter = counter;
    }

}
