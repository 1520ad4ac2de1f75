/*
 * Holds attachments added to a work order on the device, each row keyed by DocID. UploadAttachment
 * reads a file into base64 and fills a new row with a local id, the order, the current operation
 * when operation-level assignment is on, the size, the MIME type and a description, then saves it
 * in Create mode. SaveToStore picks the collection as resource path when creating and the row's
 * key otherwise. Rows read back through getUploadedAttachments are in Update mode, so they save to
 * their own key.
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
import android.util.Base64;

import com.jalvetro.myjobcard.util.Common;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import com.jalvetro.myjobcard.types.Operation;
import com.jalvetro.myjobcard.types.WorkOrder;

/**
 * An attachment added to a work order on the device (UploadWOAttachmentContentSet); Line holds the content
 * as base64, URL a link.
 */
public class UploadAttachmentContent extends BaseEntity implements Serializable {
    public static final String ENTITY_SET = "UploadWOAttachmentContentSet";
    public static final String ENTITY_TYPE = "ODS_SAP_WM_DLITE_SRV.UploadWOAttachmentContent";

    private String DocID;
    private String WorkOrderNum;
    private String OperationNum;
    private String FILE_NAME;
    private String FILE_SIZE;
    private String MIMETYPE;
    private String BINARY_FLG;
    private String Description;
    private String URL;
    private String Line;
    private String TempID;

    /**
     * UploadAttachment uses this constructor and sets Create mode itself.
     */
    public UploadAttachmentContent() {
        super();
        setEntitySetName(ENTITY_SET);
        setEntityType(ENTITY_TYPE);
    }

    public UploadAttachmentContent(ODataEntity entity, AppSettings.FetchLevel fetchLevel) {
        setEntitySetName(ENTITY_SET);
        setEntityType(ENTITY_TYPE);
        create(entity, fetchLevel);
        // A row read from the store is saved back at its DocID key.
        setMode(AppSettings.EntityMode.Update);
    }

    public UploadAttachmentContent(EntityValue entity) {
        setEntitySetName(ENTITY_SET);
        setEntityType(ENTITY_TYPE);
        create(entity);
    }


    /** Saves a file as an attachment of the order (its content as base64 in Line). */
    public static ResponseObject UploadAttachment(String filePath, String fileName, boolean isImage, String description, WorkOrder workOrder, boolean isLastRequest) {
        try {
            // The whole file is read into memory first; an unreadable file returns an error
            // without touching the store.
            String content = readBase64(filePath);
            if (content == null) return new ResponseObject(ConfigManager.Status.Error, "The file can't be read", null);
            UploadAttachmentContent attachment = new UploadAttachmentContent();
            // DocID and TempID share the same locally made id.
            String id = ConfigManager.LOCAL_ID + Common.getReqTimeStamp(10);
            attachment.setDocID(id);
            attachment.setTempID(id);
            attachment.setWorkOrderNum(workOrder.getWorkOrderNum());
            // The operation number stays blank unless operation-level assignment is on and the
            // order has a current operation.
            Operation operation = ConfigManager.OPERATION_LEVEL_ASSIGNMENT_ENABLED ? workOrder.getCurrentOperation() : null;
            attachment.setOperationNum(operation == null ? "" : operation.getOperationNum());
            attachment.setFILE_NAME(fileName);
            // The size is the file's byte count as decimal text.
            attachment.setFILE_SIZE(String.valueOf(new File(filePath).length()));
            attachment.setMIMETYPE(mimeType(fileName, isImage));
            // BINARY_FLG "X" with an empty URL marks the content as held in Line, not a link.
            attachment.setBINARY_FLG("X");
            // A null or empty description falls back to the file name.
            attachment.setDescription(description == null || description.isEmpty() ? fileName : description);
            attachment.setURL("");
            attachment.setLine(content);
            attachment.setMode(AppSettings.EntityMode.Create);
            return attachment.SaveToStore(isLastRequest);
        } catch (Exception ex) {
            DliteLogger.WriteLog(UploadAttachmentContent.class, AppSettings.LogLevel.Error, ex.getMessage());
            // Any exception comes back as an error response carrying its message, which may be
            // null.
            return new ResponseObject(ConfigManager.Status.Error, ex.getMessage(), null);
        }
    }

    /** The attachments added on the device to the order (not yet known to the backend). */
    public static ResponseObject getUploadedAttachments(String workOrderNum) {
        // Rows of one order, matched on WorkOrderNum with the value formatted by StoreQuery.q,
        // each read at List level.
        return StoreQuery.list(ENTITY_SET, StoreQuery.query("WorkOrderNum eq " + StoreQuery.q(workOrderNum), "DocID"), e -> new UploadAttachmentContent(e, AppSettings.FetchLevel.List));
    }

    public boolean isError() {
        return false;
    }

    /** The file's content as base64 text (null when unreadable). */
    static String readBase64(String filePath) {
        try (InputStream in = new FileInputStream(new File(filePath))) {
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // The loop copies 8 KB chunks until read returns -1 at end of file.
            int read;
            while ((read = in.read(buffer)) > 0) out.write(buffer, 0, read);
            // NO_WRAP gives one line without line breaks. Every 3 bytes become 4 characters, so a
            // 3000-byte file gives 4000 characters.
            return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
        } catch (Exception ex) {
            DliteLogger.WriteLog(UploadAttachmentContent.class, AppSettings.LogLevel.Error, ex.getMessage());
            return null;
        }
    }

    static String mimeType(String fileName, boolean isImage) {
        // The extension is the text after the last dot, lower-cased: "Scan.PDF" gives "pdf", and a
        // null name or one without a dot gives "".
        String ext = fileName == null || fileName.lastIndexOf('.') < 0 ? "" : fileName.substring(fileName.lastIndexOf('.') + 1).toLowerCase();
        String type = android.webkit.MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
        // Android's own mapping wins; the fallbacks apply only when it has none.
        if (type != null) return type;
        // An image with an unmapped extension is always reported as JPEG, so "photo" gives
        // "image/jpeg". Other unknown extensions give application/octet-stream.
        if (isImage) return "image/jpeg";
        switch (ext) {
            case "pdf": return "application/pdf";
            case "txt": return "text/plain";
            case "png": return "image/png";
            case "jpg": case "jpeg": return "image/jpeg";
            case "mp4": return "video/mp4";
            default: return "application/octet-stream";
        }
    }
    public String getLocalEntityResourcePath() {
        return ENTITY_SET + "(" + "DocID=" + StoreQuery.q(DocID) + ")";
    }

    @Override
    public ResponseObject SaveToStore(boolean isLastRequest) {
        // Create posts to the collection; any other mode addresses the row by DocID, which must be
        // set first.
        setEntityResourcePath(getMode() == AppSettings.EntityMode.Create ? ENTITY_SET : getLocalEntityResourcePath());
        return super.SaveToStore(isLastRequest);
    }

    public String getDocID() {
        return DocID;
    }

    public void setDocID(String docID) {
        this.DocID = docID;
    }

    public String getWorkOrderNum() {
        return WorkOrderNum;
    }

    public void setWorkOrderNum(String workOrderNum) {
        this.WorkOrderNum = workOrderNum;
    }

    public String getOperationNum() {
        return OperationNum;
    }

    public void setOperationNum(String operationNum) {
        this.OperationNum = operationNum;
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
