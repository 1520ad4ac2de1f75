package com.jalvetro.myjobcard.UI.viewmodels;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.jalvetro.myjobcard.AppSettings;
import com.jalvetro.myjobcard.types.StoreQuery;
import com.jalvetro.myjobcard.types.attachment.UploadNotificationAttachmentContent;
import com.jalvetro.myjobcard.types.attachment.WorkOrderAttachment;

import java.util.ArrayList;

/**
 * Attachments of a notification: those the backend holds (downloads) and those added on the device
 * and not yet sent (uploads).
 */
public class NotificationDocsViewModel extends ViewModel {

    private final MutableLiveData<ArrayList<WorkOrderAttachment>> attachements = new MutableLiveData<>();
    private final MutableLiveData<ArrayList<UploadNotificationAttachmentContent>> uploadList = new MutableLiveData<>();

    public LiveData<ArrayList<WorkOrderAttachment>> getAttachements() {
        return attachements;
    }

    public LiveData<ArrayList<UploadNotificationAttachmentContent>> getUploadList() {
        return uploadList;
    }

    /** The backend's attachments of the notification (the attachment class is that of its type). */
    public void setAttachements(String notificationNum, boolean isWONotif, String className) {
        attachements.setValue(StoreQuery.<WorkOrderAttachment>items(WorkOrderAttachment.getNotificationAttachments(notificationNum)));
    }

    public void setUploadList(String notificationNum) {
        uploadList.setValue(StoreQuery.<UploadNotificationAttachmentContent>items(StoreQuery.list(UploadNotificationAttachmentContent.ENTITY_SET,
                StoreQuery.query("Notification eq " + StoreQuery.q(notificationNum), ""),
                e -> new UploadNotificationAttachmentContent(e, AppSettings.FetchLevel.List))));
    }
}
