/*
 * Models a past reading of a measuring point: document number, date, time, numeric reading and
 * valuation code. getMeasurementDocHistory reads one point's rows from MeasurementDocHistorySet
 * through StoreQuery, newest first. The formatting helpers turn millisecond timestamps into
 * display text through Common. No constructor sets an entity set name or type, unlike the other
 * entity types in this package.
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
 * An earlier reading of a measuring point (MeasurementDocHistorySet), for the history chart.
 */
public class MeasurementDocumentHistory extends BaseEntity implements Serializable {
    private String MeasDocument;
    private String MeasuringPoint;
    /**
     * The day of the reading; the time of day is held separately in Time, which is why the query
     * sorts on both.
     */
    private GregorianCalendar Date;
    private Time Time;
    private Double MeasReading;
    private String CatalogType;
    private String CodeGroup;
    private String ValuationCode;

    public MeasurementDocumentHistory() {
        super();
    }

    /**
     * Marked Update because the row was read from the store.
     */
    public MeasurementDocumentHistory(ODataEntity entity, AppSettings.FetchLevel fetchLevel) {
        create(entity, fetchLevel);
        setMode(AppSettings.EntityMode.Update);
    }

    public MeasurementDocumentHistory(EntityValue entity) {
        create(entity);
    }


    /**
     * Sorted by Date and then Time, both descending, so the latest reading comes first. Each row
     * is built at the List fetch level, and the raw ResponseObject is returned for the caller to
     * unpack.
     */
    public static ResponseObject getMeasurementDocHistory(String measuringPoint) {
        return StoreQuery.list("MeasurementDocHistorySet", StoreQuery.query("MeasuringPoint eq " + StoreQuery.q(measuringPoint), "Date desc, Time desc"),
                e -> new MeasurementDocumentHistory(e, AppSettings.FetchLevel.List));
    }

    /**
     * Formats the epoch milliseconds it is given, not this row's Date field.
     */
    public String getFormattedDate(long millis) {
        return Common.getFormattedDate(new java.util.Date(millis));
    }

    /**
     * Formats the epoch milliseconds it is given, not this row's Time field.
     */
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

    public GregorianCalendar getDate() {
        return Date;
    }

    public void setDate(GregorianCalendar date) {
        this.Date = date;
    }

    public Time getTime() {
        return Time;
    }

    public void setTime(Time time) {
        this.Time = time;
    }

    public Double getMeasReading() {
        return MeasReading;
    }

    public void setMeasReading(Double measReading) {
        this.MeasReading = measReading;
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

    public String getValuationCode() {
        return ValuationCode;
    }

    public void setValuationCode(String valuationCode) {
        this.ValuationCode = valuationCode;
    }

}
