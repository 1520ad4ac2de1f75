/*
 * Uploads one file as an attachment to a work order or a notification, on the IntentService worker
 * thread, using values taken from intent extras. The extras give the file path, the file name, a
 * description, whether the file is an image and whether the target is a work order. When the
 * upload returns a result that is not an error, it sets BaseActivity.firstCall and sends a local
 * broadcast carrying a true status and the file name.
 */
package com.jalvetro.myjobcard.services;

import android.app.IntentService;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.jalvetro.myjobcard.AppSettings;
import com.jalvetro.myjobcard.UI.BaseActivity;
import com.jalvetro.myjobcard.types.Notification;
import com.jalvetro.myjobcard.types.ResponseObject;
import com.jalvetro.myjobcard.types.WorkOrder;
import com.jalvetro.myjobcard.types.attachment.UploadAttachmentContent;
import com.jalvetro.myjobcard.types.attachment.UploadNotificationAttachmentContent;
import com.jalvetro.myjobcard.util.DliteLogger;

public class UploadAttachmentService extends IntentService {

    public UploadAttachmentService(String name) {
        super(name);
    }

    /**
     * The platform creates the service through this no-argument constructor, so the worker thread
     * name is empty.
     */
    public UploadAttachmentService() {
        super("");
    }

    @Override
    protected void onHandleIntent(Intent intent) {

        try {
            ResponseObject result = null;
            String filePath = intent.getStringExtra("filePath");
            String fileName = intent.getStringExtra("fileName");
            String fileDesc = intent.getStringExtra("description");
            // Missing "isImage" or "isWorkOrder" extras default to true, so an intent with only a
            // path and a name uploads an image to a work order.
            boolean isImage = intent.getBooleanExtra("isImage", true);
            boolean isWorkOrder = intent.getBooleanExtra("isWorkOrder", true);
            // The target is the work order or notification whose number the sender put in
            // "recordNum"; only without it is it whichever one is current when the intent is
            // handled.
            String recordNum = intent.getStringExtra("recordNum");
            if (isWorkOrder) {
                result = UploadAttachmentContent.UploadAttachment(
                        filePath, fileName, isImage, fileDesc, recordNum == null ? WorkOrder.getCurrWo() : new WorkOrder(recordNum), false);
            } else {
                result = UploadNotificationAttachmentContent.UploadAttachment(
                        filePath, fileName, isImage, fileDesc, recordNum == null ? Notification.getCurrNotification() : new Notification(recordNum), false);
            }

            // A null result and an error result are treated alike: no broadcast is sent, so
            // receivers only ever hear of successes.
            if (result != null && !result.isError()) {
                // Make a broadcast and send the value
                BaseActivity.firstCall = true;
                Intent intentmsg = new Intent("com.jalvetro.myjobcard.uploadAttachment.BROADCAST");
                intentmsg.putExtra("com.jalvetro.myjobcard.uploadAttachment.STATUS", true);
                intentmsg.putExtra("fileName", fileName);
                // LocalBroadcastManager delivers only to receivers registered in this app's
                // process for this action.
                LocalBroadcastManager.getInstance(this).sendBroadcast(intentmsg);
            }


        } catch (Exception e) {
            // Any exception, including one thrown by the upload call, ends the work with only a
            // log entry and no broadcast.
            DliteLogger.WriteLog(this.getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }
    }
}
