/*
 * Holds what the online notification detail screens share: the notification with a flag kept
 * beside it, its item list, and the selected item. All values come from the caller; nothing here
 * reads the store or the backend.
 */
package com.jalvetro.myjobcard.UI.viewmodels.online;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.jalvetro.myjobcard.types.Notification;
import com.jalvetro.myjobcard.types.NotificationItem;

import java.util.ArrayList;

/** One online notification shown in detail, its items and the item selected. */
public class OnlineNotificationViewModel extends ViewModel {

    private final MutableLiveData<Notification> notification = new MutableLiveData<>();
    private final MutableLiveData<ArrayList<NotificationItem>> onLineitemsList = new MutableLiveData<>();
    private final MutableLiveData<NotificationItem> singleItem = new MutableLiveData<>();
    private boolean isWONotif;

    public LiveData<Notification> getNotification() {
        return notification;
    }

    public void setNotification(Notification notification, boolean isWONotif) {
        // The flag is set before the notification is posted, so observers calling isWONotif() in
        // their callback get the new value.
        this.isWONotif = isWONotif;
        this.notification.setValue(notification);
    }

    public boolean isWONotif() {
        return isWONotif;
    }

    public LiveData<ArrayList<NotificationItem>> getOnLineitemsList() {
        return onLineitemsList;
    }

    public void setOnLineitemsList(ArrayList<NotificationItem> items) {
        // A null list is replaced with an empty one so observers never need a null check.
        onLineitemsList.setValue(items == null ? new ArrayList<NotificationItem>() : items);
    }

    public LiveData<NotificationItem> getSingleItem() {
        return singleItem;
    }

    public void setSingleItem(NotificationItem item) {
        singleItem.setValue(item);
    }
}
