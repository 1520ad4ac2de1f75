/*
 * Publishes two attachment lists read from the store. One holds the backend attachments of an
 * object number and attachment class; the other holds the attachments added on the device to one
 * work order. The two setters are independent, and each replaces only its own list.
 */
package com.jalvetro.myjobcard.UI.viewmodels.workorder;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.jalvetro.myjobcard.types.StoreQuery;
import com.jalvetro.myjobcard.types.WorkOrder;
import com.jalvetro.myjobcard.types.attachment.UploadAttachmentContent;
import com.jalvetro.myjobcard.types.attachment.WorkOrderAttachment;

import java.util.ArrayList;

/**
 * Attachments of an object (work order, equipment, functional location): those the backend holds,
 * of the attachment class of the object type, and those added on the device to an order.
 */
public class DocsViewModel extends ViewModel {

    private final MutableLiveData<ArrayList<WorkOrderAttachment>> mWoAttachmentLiveData = new MutableLiveData<>();
    private final MutableLiveData<ArrayList<UploadAttachmentContent>> mWoUploadAttachmentLiveData = new MutableLiveData<>();

    public LiveData<ArrayList<WorkOrderAttachment>> getmWoAttachmentLiveData() {
        return mWoAttachmentLiveData;
    }

    public LiveData<ArrayList<UploadAttachmentContent>> getmWoUploadAttachmentLiveData() {
        return mWoUploadAttachmentLiveData;
    }

    public void setmWoAttachmentLiveData(String objectNum, String className) {
        // The list is chosen only by object number and class name, so the caller must supply the
        // class that matches the object type.
        mWoAttachmentLiveData.setValue(StoreQuery.<WorkOrderAttachment>items(WorkOrderAttachment.getAttachments(objectNum, className)));
    }

    public void setmWoUploadAttachmentLiveData(WorkOrder workOrder) {
        // A null order leaves the device attachment list unchanged.
        if (workOrder == null) return;
        // Device attachments are looked up by the order number alone.
        mWoUploadAttachmentLiveData.setValue(StoreQuery.<UploadAttachmentContent>items(
                UploadAttachmentContent.getUploadedAttachments(workOrder.getWorkOrderNum())));
    }
}
