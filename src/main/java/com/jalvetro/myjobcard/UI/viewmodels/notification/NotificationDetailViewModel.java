package com.jalvetro.myjobcard.UI.viewmodels.notification;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.jalvetro.myjobcard.AppSettings;
import com.jalvetro.myjobcard.types.Notification;
import com.jalvetro.myjobcard.types.StoreQuery;

/** The notification shown by the detail screens (of the list, or of a work order when isWONotif). */
public class NotificationDetailViewModel extends ViewModel {

    private final MutableLiveData<Notification> currentNotification = new MutableLiveData<>();

    public LiveData<Notification> getCurrentNotification() {
        return currentNotification;
    }

    /** (Re)reads the notification; it becomes the current notification of the app. */
    public void setCurrentNotification(String notificationNum, boolean isWONotif) {
        Notification notification = StoreQuery.first(Notification.getNotifications(AppSettings.FetchLevel.Single,
                AppSettings.Hierarchy.HeaderOnly, notificationNum, null, isWONotif));
        if (notification == null) return;
        Notification.setCurrNotification(notification);
        currentNotification.setValue(notification);
    }
}
