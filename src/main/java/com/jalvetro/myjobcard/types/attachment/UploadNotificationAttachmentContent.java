/*
 * Builds notification attachments from files on the device and writes them through BaseEntity's
 * store save. PrepareAttachmentObject reads the file as base64, fills every field and marks the
 * entity for creation. UploadAttachment chains that with SaveToStore, and SaveToStore picks the
 * resource path from the mode: the bare entity set for a create, the DocID-keyed path otherwise. A
 * static map, formAttachments, is shared by all callers through getFormAttachments until
 * clearFormAttachments swaps in a new one.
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
import java.util.LinkedHashMap;
import java.util.GregorianCalendar;
import java.util.List;
import com.jalvetro.myjobcard.types.Notification;
import com.jalvetro.myjobcard.util.Common;

import java.io.File;

/**
 * An attachment added to a notification on the device (UploadNOAttachmentContentSet); Line holds the
 * content as base64.
 */
public class UploadNotificationAttachmentContent extends BaseEntity implements Serializable {
    public static final String ENTITY_SET = "UploadNOAttachmentContentSet";
    public static final String ENTITY_TYPE = "ODS_SAP_WM_DLITE_SRV.UploadNOAttachmentContent";

    /**
     * Key of the entity; getLocalEntityResourcePath builds the path from it, so it must be set
     * before an update save.
     */
    private String DocID;
    private String Notification;
    private String FILE_NAME;
    private String FILE_SIZE;
    private String MIMETYPE;
    private String BINARY_FLG;
    private String Description;
    private String URL;
    private String Line;
    /**
     * PrepareAttachmentObject sets this to the same local id as DocID.
     */
    private String TempID;

    /**
     * Sets no mode; PrepareAttachmentObject sets Create after filling the fields.
     */
    public UploadNotificationAttachmentContent() {
        super();
        setEntitySetName(ENTITY_SET);
        setEntityType(ENTITY_TYPE);
    }

    /**
     * Marks the entity as Update, so SaveToStore writes to the DocID-keyed path and not to the
     * bare set.
     */
    public UploadNotificationAttachmentContent(ODataEntity entity, AppSettings.FetchLevel fetchLevel) {
        setEntitySetName(ENTITY_SET);
        setEntityType(ENTITY_TYPE);
        create(entity, fetchLevel);
        setMode(AppSettings.EntityMode.Update);
    }

    /**
     * Unlike the ODataEntity constructor, this one sets no mode, so the mode stays whatever create
     * or BaseEntity leaves.
     */
    public UploadNotificationAttachmentContent(EntityValue entity) {
        setEntitySetName(ENTITY_SET);
        setEntityType(ENTITY_TYPE);
        create(entity);
    }


    /** Attachments prepared by a form, by file GUID, saved together with the form's response. */
    private static LinkedHashMap<String, UploadNotificationAttachmentContent> formAttachments = new LinkedHashMap<>();

    /** Builds (does not save) an attachment of a file; with a notification number it belongs to it. */
    public static ResponseObject PrepareAttachmentObject(String filePath, String fileName, boolean isImage, String description, String notification) {
        // A null result means the file can't be read; the method then returns an Error response
        // and builds nothing.
        String content = UploadAttachmentContent.readBase64(filePath);
        if (content == null) return new ResponseObject(ConfigManager.Status.Error, "The file can't be read", null);
        UploadNotificationAttachmentContent attachment = new UploadNotificationAttachmentContent();
        // The one generated local id serves as both DocID and TempID.
        String id = ConfigManager.LOCAL_ID + Common.getReqTimeStamp(10);
        attachment.setDocID(id);
        attachment.setTempID(id);
        // A null number becomes "", so Notification is never null on a prepared attachment.
        attachment.setNotification(notification == null ? "" : notification);
        attachment.setFILE_NAME(fileName);
        // The size is the file's byte length as text, e.g. a 2048-byte file gives "2048".
        attachment.setFILE_SIZE(String.valueOf(new File(filePath).length()));
        attachment.setMIMETYPE(UploadAttachmentContent.mimeType(fileName, isImage));
        attachment.setBINARY_FLG("X");
        // An empty or null description falls back to the file name, e.g. description "" and file
        // "pump.jpg" give "pump.jpg".
        attachment.setDescription(description == null || description.isEmpty() ? fileName : description);
        attachment.setURL("");
        attachment.setLine(content);
        // Create mode makes SaveToStore post to the bare entity set.
        attachment.setMode(AppSettings.EntityMode.Create);
        return new ResponseObject(ConfigManager.Status.Success, "", attachment);
    }

    /** Saves a file as an attachment of the notification. */
    public static ResponseObject UploadAttachment(String filePath, String fileName, boolean isImage, String description, Notification notification, boolean isLastRequest) {
        // The notification must be non-null, since its number is read here.
        ResponseObject response = PrepareAttachmentObject(filePath, fileName, isImage, description, notification.getNotification());
        if (response.isError()) return response;
        // On success the content is the attachment built above, so the cast holds.
        return ((UploadNotificationAttachmentContent) response.Content()).SaveToStore(isLastRequest);
    }

    /**
     * Returns the live map and not a copy; entries added through it are seen by every caller until
     * clearFormAttachments runs.
     */
    public static LinkedHashMap<String, UploadNotificationAttachmentContent> getFormAttachments() {
        return formAttachments;
    }

    /**
     * Assigns a new map and doesn't clear the old one, so a reference fetched earlier keeps its
     * entries.
     */
    public static void clearFormAttachments() {
        formAttachments = new LinkedHashMap<>();
    }

    /**
     * Always false for this entity.
     */
    public boolean isError() {
        return false;
    }
    public String getLocalEntityResourcePath() {
        return ENTITY_SET + "(" + "DocID=" + StoreQuery.q(DocID) + ")";
    }

    @Override
    public ResponseObject SaveToStore(boolean isLastRequest) {
        // The path has to be set before the base save, which writes to it.
        setEntityResourcePath(getMode() == AppSettings.EntityMode.Create ? ENTITY_SET : getLocalEntityResourcePath());
        return super.SaveToStore(isLastRequest);
    }

    public String getDocID() {
        return DocID;
    }

    public void setDocID(String docID) {
        this.DocID = docID;
    }

    public String getNotification() {
        return Notification;
    }

    public void setNotification(String notification) {
        this.Notification = notification;
    }

    public String getFILE_NAME() {
        return FILE_NAME;
    }

    public void setFILE_NAME(String fILE_NAME) {
        this.FILE_NAME = fILE_NAME;
    }

    public String getFILE_SIZE() {
        return FILE_SIZE;
    }

    public void setFILE_SIZE(String fILE_SIZE) {
        this.FILE_SIZE = fILE_SIZE;
    }

    public String getMIMETYPE() {
        return MIMETYPE;
    }

    public void setMIMETYPE(String mIMETYPE) {
        this.MIMETYPE = mIMETYPE;
    }

    public String getBINARY_FLG() {
        return BINARY_FLG;
    }

    public void setBINARY_FLG(String bINARY_FLG) {
        this.BINARY_FLG = bINARY_FLG;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        this.Description = description;
    }

    public String getURL() {
        return URL;
    }

    public void setURL(String uRL) {
        this.URL = uRL;
    }

    public String getLine() {
        return Line;
    }

    public void setLine(String line) {
        this.Line = line;
    }

    public String getTempID() {
        return TempID;
    }

    public void setTempID(String tempID) {
        this.TempID = tempID;
    }

}
