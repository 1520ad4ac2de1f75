/*
 * Matches the activity detail pair, but for items: the notification header and one item, each read
 * by a single-row query keyed by notification and item numbers. isWONotif is forwarded to pick
 * work-order notifications. A read with no match leaves the earlier value in place, so a stale
 * item can stay visible.
 */
package com.jalvetro.myjobcard.UI.viewmodels.notification;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.jalvetro.myjobcard.AppSettings;
import com.jalvetro.myjobcard.types.Notification;
import com.jalvetro.myjobcard.types.StoreQuery;
import com.jalvetro.myjobcard.types.NotificationItem;

/** One item of a notification (item detail screens), with its notification. */
public class ItemsDetailsViewModel extends ViewModel {

    private final MutableLiveData<Notification> currentNotification = new MutableLiveData<>();
    private final MutableLiveData<NotificationItem> singleItem = new MutableLiveData<>();

    public LiveData<Notification> getCurrentNotification() {
        return currentNotification;
    }

    public LiveData<NotificationItem> getSingleItem() {
        return singleItem;
    }

    public void setCurrentNotification(String notificationNum, boolean isWONotif) {
        Notification notification = StoreQuery.first(Notification.getNotifications(AppSettings.FetchLevel.Single,
                AppSettings.Hierarchy.HeaderOnly, notificationNum, null, isWONotif));
        // Skipping null means observers never receive an empty notification; setValue requires the
        // main thread.
        if (notification != null) currentNotification.setValue(notification);
    }

    public void setSingleItem(String notificationNum, String itemNum, boolean isWONotif) {
        NotificationItem item = StoreQuery.first(NotificationItem.getNotifItems(AppSettings.FetchLevel.Single, notificationNum, itemNum, isWONotif));
        if (item != null) singleItem.setValue(item);
    }
}
