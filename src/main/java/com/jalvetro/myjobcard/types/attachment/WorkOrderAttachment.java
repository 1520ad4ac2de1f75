/*
 * Reads the backend's attachment rows for orders and notifications from the store and writes them
 * back by DocId. Both readers match rows whose ObjectKey ends with the given number, sort them by
 * DocId and build instances in Update mode through the ODataEntity constructor. Notification
 * attachments use this same class, but their entity set name is switched to NOAttachmentSet.
 * SaveToStore builds its path from that name, so each row is saved to the set it was read from.
 */
package com.jalvetro.myjobcard.types.attachment;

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
 * An attachment the backend holds for an order (WoAttachmentSet) or a notification (NOAttachmentSet).
 */
public class WorkOrderAttachment extends BaseEntity implements Serializable {
    public static final String ENTITY_SET = "WoAttachmentSet";
    public static final String ENTITY_TYPE = "ODS_SAP_WM_DLITE_SRV.WoAttachment";

    /**
     * Key used in the resource path built by SaveToStore.
     */
    private String DocId;
    private String ObjectKey;
    private String ObjectType;
    private String CompID;
    private String CompSize;
    private String Extension;
    private String MimeType;
    private String PropValue;
    private GregorianCalendar CreatedOn;

    public WorkOrderAttachment() {
        super();
        setEntitySetName(ENTITY_SET);
        setEntityType(ENTITY_TYPE);
    }

    /**
     * Rows read from the store are marked Update.
     */
    public WorkOrderAttachment(ODataEntity entity, AppSettings.FetchLevel fetchLevel) {
        setEntitySetName(ENTITY_SET);
        setEntityType(ENTITY_TYPE);
        create(entity, fetchLevel);
        setMode(AppSettings.EntityMode.Update);
    }

    /**
     * Sets no mode, unlike the ODataEntity constructor.
     */
    public WorkOrderAttachment(EntityValue entity) {
        setEntitySetName(ENTITY_SET);
        setEntityType(ENTITY_TYPE);
        create(entity);
    }


    /** The backend's attachments of an order (object key ending with the number), of the given class when set. */
    public static ResponseObject getAttachments(String objectNum, String className) {
        // Matches any ObjectKey that ends with the number, e.g. "123" matches "OR000000000123".
        String filter = "endswith(ObjectKey," + StoreQuery.q(objectNum) + ") eq true";
        // The class condition is joined with "and" only when a class is given; null or "" leaves
        // only the key filter.
        if (className != null && !className.isEmpty()) filter += " and ObjectType eq " + StoreQuery.q(className);
        // Rows come sorted by DocId.
        return StoreQuery.list(ENTITY_SET, StoreQuery.query(filter, "DocId"), e -> new WorkOrderAttachment(e, AppSettings.FetchLevel.List));
    }

    /** The backend's attachments of a notification (NOAttachmentSet). */
    public static ResponseObject getNotificationAttachments(String notification) {
        return StoreQuery.list("NOAttachmentSet", StoreQuery.query("endswith(ObjectKey," + StoreQuery.q(notification) + ") eq true", "DocId"), e -> {
            WorkOrderAttachment attachment = new WorkOrderAttachment(e, AppSettings.FetchLevel.List);
            // The constructor set WoAttachmentSet; this override is what makes a later SaveToStore
            // target NOAttachmentSet.
            attachment.setEntitySetName("NOAttachmentSet");
            return attachment;
        });
    }

    /**
     * Always false for this entity.
     */
    public boolean isError() {
        return false;
    }

    @Override
    public ResponseObject SaveToStore(boolean isLastRequest) {
        // The path is always keyed by DocId, whatever the mode, and uses the current entity set
        // name rather than ENTITY_SET.
        setEntityResourcePath(getEntitySetName() + "(DocId=" + StoreQuery.q(DocId) + ")");
        return super.SaveToStore(isLastRequest);
    }

    public String getDocId() {
        return DocId;
    }

    public void setDocId(String docId) {
        this.DocId = docId;
    }

    public String getObjectKey() {
        return ObjectKey;
    }

    public void setObjectKey(String objectKey) {
        this.ObjectKey = objectKey;
    }

    public String getObjectType() {
        return ObjectType;
    }

    public void setObjectType(String objectType) {
        this.ObjectType = objectType;
    }

    public String getCompID() {
        return CompID;
    }

    public void setCompID(String compID) {
        this.CompID = compID;
    }

    public String getCompSize() {
        return CompSize;
    }

    public void setCompSize(String compSize) {
        this.CompSize = compSize;
    }

    public String getExtension() {
        return Extension;
    }

    public void setExtension(String extension) {
        this.Extension = extension;
    }

    public String getMimeType() {
        return MimeType;
    }

    public void setMimeType(String mimeType) {
        this.MimeType = mimeType;
    }

    public String getPropValue() {
        return PropValue;
    }

    public void setPropValue(String propValue) {
        this.PropValue = propValue;
    }

    public GregorianCalendar getCreatedOn() {
        return CreatedOn;
    }

    public void setCreatedOn(GregorianCalendar createdOn) {
        this.CreatedOn = createdOn;
    }

}
