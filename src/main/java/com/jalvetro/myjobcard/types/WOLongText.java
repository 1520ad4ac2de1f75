/*
 * Reads and writes the note lines of a work order, operation or component. Reads build a filter on
 * order number, object type name and an optional key, fetch the rows sorted by TextLine, and
 * return only their text strings. Writes number the new line one past the count of lines already
 * stored, as a four-digit string. They then save it to the online or offline store, depending on
 * isOnline. The operation variants take the type and key from an Operation and use the larger of
 * two counts for the line number.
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

/**
 * A line of the notes of a work order, operation or component (WoLongTextSet). ObjectType is the
 * ConfigManager.Fetch_Object_Type name, ObjectKey the operation or item number.
 */
public class WOLongText extends BaseEntity implements Serializable {
    public static final String ENTITY_SET = "WoLongTextSet";
    public static final String ENTITY_TYPE = "ODS_SAP_WM_DLITE_SRV.WoLongText";

    private String WorkOrderNum;
    private String ObjectType;
    private String ObjectKey;
    private String Counter;
    private String TextLine;
    private String TextString;
    private String TempID;

    public WOLongText() {
        super();
        setEntitySetName(ENTITY_SET);
        setEntityType(ENTITY_TYPE);
    }

    /**
     * Loaded lines are put in Update mode, so a save addresses them through the four-part local
     * key.
     */
    public WOLongText(ODataEntity entity, AppSettings.FetchLevel fetchLevel) {
        setEntitySetName(ENTITY_SET);
        setEntityType(ENTITY_TYPE);
        create(entity, fetchLevel);
        setMode(AppSettings.EntityMode.Update);
    }

    public WOLongText(EntityValue entity) {
        setEntitySetName(ENTITY_SET);
        setEntityType(ENTITY_TYPE);
        create(entity);
    }


    /**
     * Set by the caller before SendLongText. False sends the line through SaveToStore; true sends
     * it through the inherited saveToOnlineStore.
     */
    public boolean isOnline = false;

    private static String filter(String workOrderNum, String key, ConfigManager.Fetch_Object_Type type) {
        // The object type is matched by the enum constant's name, the same string SendLongText
        // stores in ObjectType.
        String filter = "WorkOrderNum eq " + StoreQuery.q(workOrderNum) + " and ObjectType eq " + StoreQuery.q(type.name());
        // A null or empty key leaves the key condition out, so the filter matches every key of
        // that type on the order.
        if (key != null && !key.isEmpty()) filter += " and ObjectKey eq " + StoreQuery.q(key);
        return filter;
    }

    private static ResponseObject texts(String filter) {
        ResponseObject response = StoreQuery.list(ENTITY_SET, StoreQuery.query(filter, "TextLine"), e -> new WOLongText(e, AppSettings.FetchLevel.List));
        // A failed query is passed through unchanged. On success the content is only the text
        // strings, in TextLine order, not entities.
        if (response.isError()) return response;
        ArrayList<String> lines = new ArrayList<>();
        for (WOLongText text : StoreQuery.<WOLongText>items(response)) lines.add(text.getTextString());
        return new ResponseObject(ConfigManager.Status.Success, "", lines);
    }

    /** The notes (Content: ArrayList of String) of an order, a component (key = item) or a history/pending order. */
    public static ResponseObject getLongTexts(String workOrderNum, String key, ConfigManager.Fetch_Object_Type type) {
        return texts(filter(workOrderNum, key, type));
    }

    /** The notes of an operation. */
    public static ResponseObject getOperationLongText(String workOrderNum, String operationNum, String counter) {
        return texts(filter(workOrderNum, operationNum, ConfigManager.Fetch_Object_Type.Operation));
    }

    /** The number of text lines stored for the object (the next line gets this number + 1). */
    public static int getLongTextsCount(String workOrderNum, String key, String counter, ConfigManager.Fetch_Object_Type type) {
        // Counts the rows matching the same filter the reads use.
        return StoreQuery.count(ENTITY_SET, filter(workOrderNum, key, type));
    }

    /** Stores a note of an order, an operation or a component as the next text line. */
    public ResponseObject SendLongText(String text, String workOrderNum, String key, ConfigManager.Fetch_Object_Type type, int existingCount,
                                       String tempId, boolean isLastRequest) {
        WorkOrderNum = workOrderNum;
        ObjectType = type.name();
        ObjectKey = key == null ? "" : key;
        // Keeps a Counter already set, as SendOperationLongText does, and turns null into an empty
        // string; the key and temp id get the same null handling.
        Counter = Counter == null ? "" : Counter;
        // The line number is one past the existing count, zero-padded to four digits: 0 gives 0001
        // and 11 gives 0012. A count of 9999 or more produces five digits.
        TextLine = String.format(java.util.Locale.US, "%04d", existingCount + 1);
        TextString = text;
        TempID = tempId == null ? "" : tempId;
        // Always a create, so SaveToStore posts to the set rather than to a keyed row.
        setMode(AppSettings.EntityMode.Create);
        return isOnline ? saveToOnlineStore() : SaveToStore(isLastRequest);
    }

    public ResponseObject SendOperationLongText(String text, Operation operation, int existingCount, String tempId, boolean isLastRequest) {
        // Set before calling SendLongText so that the operation's counter is kept there instead of
        // being replaced.
        Counter = operation.getCounter();
        // Takes the larger of the caller's count and a fresh store count, so the new line is never
        // numbered at or below the count now in the store.
        return SendLongText(text, operation.getWorkOrderNum(), operation.getOperationNum(), ConfigManager.Fetch_Object_Type.Operation,
                Math.max(existingCount, getLongTextsCount(operation.getWorkOrderNum(), operation.getOperationNum(), operation.getCounter(), ConfigManager.Fetch_Object_Type.Operation)),
                tempId, isLastRequest);
    }
    public String getLocalEntityResourcePath() {
        // The row key is order, object type, object key and the four-digit TextLine, each value
        // quoted by StoreQuery.q.
        return ENTITY_SET + "(" + "WorkOrderNum=" + StoreQuery.q(WorkOrderNum) + "," + "ObjectType=" + StoreQuery.q(ObjectType) + "," + "ObjectKey=" + StoreQuery.q(ObjectKey) + "," + "TextLine=" + StoreQuery.q(TextLine) + ")";
    }

    @Override
    public ResponseObject SaveToStore(boolean isLastRequest) {
        setEntityResourcePath(getMode() == AppSettings.EntityMode.Create ? ENTITY_SET : getLocalEntityResourcePath());
        return super.SaveToStore(isLastRequest);
    }

    public String getWorkOrderNum() {
        return WorkOrderNum;
    }

    public void setWorkOrderNum(String workOrderNum) {
        this.WorkOrderNum = workOrderNum;
    }

    public String getObjectType() {
        return ObjectType;
    }

    public void setObjectType(String objectType) {
        this.ObjectType = objectType;
    }

    public String getObjectKey() {
        return ObjectKey;
    }

    public void setObjectKey(String objectKey) {
        this.ObjectKey = objectKey;
    }

    public String getCounter() {
        return Counter;
    }

    public void setCounter(String counter) {
        this.Counter = counter;
    }

    public String getTextLine() {
        return TextLine;
    }

    public void setTextLine(String textLine) {
        this.TextLine = textLine;
    }

    public String getTextString() {
        return TextString;
    }

    public void setTextString(String textString) {
        this.TextString = textString;
    }

    public String getTempID() {
        return TempID;
    }

    public void setTempID(String tempID) {
        this.TempID = tempID;
    }

}
