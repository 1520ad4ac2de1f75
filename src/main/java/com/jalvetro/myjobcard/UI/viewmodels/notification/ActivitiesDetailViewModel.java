/*
 * Two LiveData holders, each filled by a single-row store read: the notification header, and one
 * activity keyed by notification, item and activity numbers. isWONotif is passed through to pick
 * work-order notifications. When a read finds no row the holder keeps its previous value, so
 * observers are not told of the miss.
 */
package com.jalvetro.myjobcard.UI.viewmodels.notification;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.jalvetro.myjobcard.AppSettings;
import com.jalvetro.myjobcard.types.Notification;
import com.jalvetro.myjobcard.types.StoreQuery;
import com.jalvetro.myjobcard.types.NotificationActivity;

/** One activity of a notification (activity detail screens), with its notification. */
public class ActivitiesDetailViewModel extends ViewModel {

    private final MutableLiveData<Notification> currentNotification = new MutableLiveData<>();
    private final MutableLiveData<NotificationActivity> singleActivity = new MutableLiveData<>();

    public LiveData<Notification> getCurrentNotification() {
        return currentNotification;
    }

    public LiveData<NotificationActivity> getSingleActivity() {
        return singleActivity;
    }

    public void setCurrentNotification(String notificationNum, boolean isWONotif) {
        // StoreQuery.first yields the result's first row; when it is null nothing is posted.
        Notification notification = StoreQuery.first(Notification.getNotifications(AppSettings.FetchLevel.Single,
                AppSettings.Hierarchy.HeaderOnly, notificationNum, null, isWONotif));
        if (notification != null) currentNotification.setValue(notification);
    }

    public void setSingleActivity(String notificationNum, String itemNum, String activityNum, boolean isWONotif) {
        NotificationActivity activity = StoreQuery.first(NotificationActivity.getActivities(AppSettings.FetchLevel.Single,
                notificationNum, itemNum, activityNum, isWONotif));
        // setValue is used, so both setters must run on the main thread.
        if (activity != null) singleActivity.setValue(activity);
    }
}
