package com.jalvetro.myjobcard.UI.viewmodels.notification;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.jalvetro.myjobcard.AppSettings;
import com.jalvetro.myjobcard.types.Notification;
import com.jalvetro.myjobcard.types.StoreQuery;

import java.util.ArrayList;

/**
 * The offline notification list: the notifications matching the last filter in the last sort order,
 * the total number held, and the notification selected in the list.
 */
public class NotificationListViewModel extends ViewModel {

    private final MutableLiveData<ArrayList<Notification>> notificationsList = new MutableLiveData<>();
    private final MutableLiveData<Integer> mTotalNotificationCount = new MutableLiveData<>();
    private final MutableLiveData<Notification> currentNotification = new MutableLiveData<>();
    private String filterQuery = "";
    private String orderBy = "";

    public LiveData<ArrayList<Notification>> getNotificationsList() {
        return notificationsList;
    }

    public LiveData<Integer> getmTotalNotificationCount() {
        return mTotalNotificationCount;
    }

    public LiveData<Notification> getCurrentNotification() {
        return currentNotification;
    }

    /** Loads the list with a "?$filter=..." query (null or "" for all) and the total count. */
    public void setNotificationsList(String filterQuery) {
        this.filterQuery = filterQuery == null ? "" : filterQuery;
        load();
    }

    /** Sorts the list by the given $orderby ("Priority, NotifDate", "NotifDate", ...), keeping the filter. */
    public void setSortList(String orderBy) {
        this.orderBy = orderBy == null ? "" : orderBy;
        load();
    }

    /** Selects a notification by number; it becomes the current notification of the app. */
    public void setCurrentNotification(String notificationNum, boolean isWONotif) {
        Notification notification = StoreQuery.first(Notification.getNotifications(AppSettings.FetchLevel.Single,
                AppSettings.Hierarchy.HeaderOnly, notificationNum, null, isWONotif));
        if (notification == null) return;
        Notification.setCurrNotification(notification);
        currentNotification.setValue(notification);
    }

    private void load() {
        ArrayList<Notification> list = StoreQuery.items(Notification.getFilteredNotifications(filterQuery, AppSettings.FetchLevel.List, orderBy));
        ArrayList<Notification> all = StoreQuery.items(Notification.getNotifications(AppSettings.FetchLevel.List,
                AppSettings.Hierarchy.HeaderOnly, "", null, false));
        mTotalNotificationCount.setValue(all.size());
        notificationsList.setValue(list);
    }
}
