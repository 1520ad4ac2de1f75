/*
 * Reads breakdown statistics for equipment or functional locations from the back end, not from the
 * local store, and turns them into report objects. getOnlineBreakdownReports builds the request
 * path from the set name and a caller-built query, fetches the rows through DataHelper using the
 * store configured for this set, and wraps each returned value with the EntityValue constructor.
 * getFormattedPeriod turns a row's date into the month-and-year label shown for its period.
 */
package com.jalvetro.myjobcard.types.ctentities;

import com.jalvetro.myjobcard.AppSettings;
import com.jalvetro.myjobcard.data.DataHelper;
import com.jalvetro.myjobcard.types.BaseEntity;
import com.jalvetro.myjobcard.types.ResponseObject;
import com.jalvetro.myjobcard.types.StoreQuery;
import com.jalvetro.myjobcard.types.appsettings.TableConfigSet;
import com.jalvetro.myjobcard.util.ConfigManager;
import com.sap.client.odata.v4.EntityValue;
import com.sap.client.odata.v4.EntityValueList;
import com.sap.smp.client.odata.ODataEntity;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.Locale;

/**
 * A breakdown statistic of an equipment or functional location for one period (BreakdownReportSet), read online:
 * breakdowns, downtime and the mean times between and to repair. Each row also carries the totals of the query.
 */
public class BreakdownReport extends BaseEntity {
    public static final String ENTITY_SET = "BreakdownReportSet";
    public static final String ENTITY_TYPE = "ODS_SAP_MD_HV_SRV.BreakdownReport";

    private String Equipment;
    private String FuncLocation;
    /**
     * Marks the period of the row; only its month and year are shown.
     */
    private GregorianCalendar Date;
    private Integer ActualBreakdns;
    private BigDecimal Downtime;
    private BigDecimal MTBR;
    private BigDecimal MTTR;
    private BigDecimal MeanTimeBetweenRepairs;
    private BigDecimal TimeBetweenRepairs;
    private BigDecimal MeanTimeToRepair;

    public BreakdownReport() {
        super();
        setEntitySetName(ENTITY_SET);
        setEntityType(ENTITY_TYPE);
    }

    /**
     * Chains to the no-argument constructor and sets no mode.
     */
    public BreakdownReport(ODataEntity entity, AppSettings.FetchLevel fetchLevel) {
        this();
        create(entity, fetchLevel);
    }

    /**
     * Used for each row returned by the online read.
     */
    public BreakdownReport(EntityValue entity) {
        this();
        create(entity);
    }

    /** Content: the reports matching "?$filter=(Date ge ... and Equipment eq ...)", read from the back end. */
    public static ResponseObject getOnlineBreakdownReports(String filterQuery) {
        // The query is appended right after the set name, so it must start with "?" or "("; for
        // example "?$filter=..." gives "BreakdownReportSet?$filter=...", and null reads the whole
        // set.
        String path = ENTITY_SET + (filterQuery == null ? "" : filterQuery);
        // The store passed is the one TableConfigSet holds for this set.
        ResponseObject response = DataHelper.getInstance().getEntitiesOnline(path, ENTITY_SET, TableConfigSet.getStore(ENTITY_SET));
        // A null response becomes a plain Error response, and an error response is returned
        // unchanged.
        if (response == null || response.isError()) return response == null ? new ResponseObject(ConfigManager.Status.Error) : response;
        ArrayList<BreakdownReport> reports = new ArrayList<>();
        // A success response carries an EntityValueList; an empty one gives Success with an empty
        // list.
        for (EntityValue value : (EntityValueList) response.Content()) reports.add(new BreakdownReport(value));
        return new ResponseObject(ConfigManager.Status.Success, "", reports);
    }

    /** The period as month and year, e.g. "Mar 2024". */
    public String getFormattedPeriod() {
        // The month name follows the device's default locale, and a null date gives "".
        return Date == null ? "" : new SimpleDateFormat("MMM yyyy", Locale.getDefault()).format(Date.getTime());
    }

    public String getEquipment() {
        return Equipment;
    }

    public void setEquipment(String equipment) {
        this.Equipment = equipment;
    }

    public String getFuncLocation() {
        return FuncLocation;
    }

    public void setFuncLocation(String funcLocation) {
        this.FuncLocation = funcLocation;
    }

    public GregorianCalendar getDate() {
        return Date;
    }

    public void setDate(GregorianCalendar date) {
        this.Date = date;
    }

    public Integer getActualBreakdns() {
        return ActualBreakdns;
    }

    public void setActualBreakdns(Integer actualBreakdns) {
        this.ActualBreakdns = actualBreakdns;
    }

    public BigDecimal getDowntime() {
        return Downtime;
    }

    public void setDowntime(BigDecimal downtime) {
        this.Downtime = downtime;
    }

    public BigDecimal getMTBR() {
        return MTBR;
    }

    public void setMTBR(BigDecimal mTBR) {
        this.MTBR = mTBR;
    }

    public BigDecimal getMTTR() {
        return MTTR;
    }

    public void setMTTR(BigDecimal mTTR) {
        this.MTTR = mTTR;
    }

    public BigDecimal getMeanTimeBetweenRepairs() {
        return MeanTimeBetweenRepairs;
    }

    public void setMeanTimeBetweenRepairs(BigDecimal meanTimeBetweenRepairs) {
        this.MeanTimeBetweenRepairs = meanTimeBetweenRepairs;
    }

    public BigDecimal getTimeBetweenRepairs() {
        return TimeBetweenRepairs;
    }

    public void setTimeBetweenRepairs(BigDecimal timeBetweenRepairs) {
        this.TimeBetweenRepairs = timeBetweenRepairs;
    }

    public BigDecimal getMeanTimeToRepair() {
        return MeanTimeToRepair;
    }

    public void setMeanTimeToRepair(BigDecimal meanTimeToRepair) {
        this.MeanTimeToRepair = meanTimeToRepair;
    }

}
