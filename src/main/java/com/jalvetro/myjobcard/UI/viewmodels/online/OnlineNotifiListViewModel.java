/*
 * Backs the online notification search with two separate lists. onlineNotifiListLiveData is filled
 * by the backend fetch or by the screen; onlineNotificationsList is a plain field the screen must
 * set before setFilterNotifications can narrow anything. fetchOnlineNotifications copies its
 * result into the process-wide OnlineDataList under a lock and then posts it, without touching
 * onlineNotificationsList. Selecting a notification also sets the app-wide current notification in
 * Notification.
 */
package com.jalvetro.myjobcard.UI.viewmodels.online;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.jalvetro.myjobcard.AppSettings;
import com.jalvetro.myjobcard.UI.onlinesearch.OnlineDataList;
import com.jalvetro.myjobcard.data.DataHelper;
import com.jalvetro.myjobcard.types.Notification;
import com.jalvetro.myjobcard.types.NotificationItem;
import com.jalvetro.myjobcard.types.ResponseObject;
import com.jalvetro.myjobcard.types.appsettings.TableConfigSet;
import com.jalvetro.myjobcard.util.DliteLogger;
import com.sap.client.odata.v4.EntityValue;
import com.sap.client.odata.v4.EntityValueList;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The notifications of an online search: the list, the list narrowed by the filter dialog, the
 * selected notification and the selected item of it.
 */
public class OnlineNotifiListViewModel extends ViewModel {

    private static final String ENTITY_SET = "NotificationHeaderSet";

    private final MutableLiveData<ArrayList<Notification>> onlineNotifiListLiveData = new MutableLiveData<>();
    private final MutableLiveData<ArrayList<Notification>> filterNotifications = new MutableLiveData<>();
    private final MutableLiveData<Notification> currentNotification = new MutableLiveData<>();
    private final MutableLiveData<NotificationItem> singelItem = new MutableLiveData<>();
    /**
     * This is not LiveData; it only feeds setFilterNotifications and stays empty until
     * setOnlineNotificationsList is called.
     */
    private ArrayList<Notification> onlineNotificationsList = new ArrayList<>();

    public LiveData<ArrayList<Notification>> getOnlineNotifiListLiveData() {
        return onlineNotifiListLiveData;
    }

    public void setOnlineNotifiListLiveData(ArrayList<Notification> notifications) {
        onlineNotifiListLiveData.setValue(notifications);
    }

    /** The list the filter dialog narrows. */
    public void setOnlineNotificationsList(ArrayList<Notification> notifications) {
        onlineNotificationsList = notifications == null ? new ArrayList<Notification>() : notifications;
    }

    public LiveData<ArrayList<Notification>> getFilterNotifications() {
        return filterNotifications;
    }

    /** Keeps the notifications matching every key given (NotificationType, Priority, Status, MainWorkCenter, TechId). */
    public void setFilterNotifications(HashMap<String, ArrayList<String>> filter) {
        ArrayList<Notification> result = new ArrayList<>();
        // A notification is kept only if it passes all five checks. Status is compared with
        // getMobileStatus and TechId with getPartner. A key that is absent or has an empty list
        // sets no limit, so a null or empty map keeps every notification. Example:
        // {Priority=[1,2]} keeps priorities 1 and 2 with any other values.
        for (Notification notification : onlineNotificationsList) {
            if (matches(filter, "NotificationType", notification.getNotificationType())
                    && matches(filter, "Priority", notification.getPriority())
                    && matches(filter, "Status", notification.getMobileStatus())
                    && matches(filter, "MainWorkCenter", notification.getMainWorkCenter())
                    && matches(filter, "TechId", notification.getPartner())) {
                result.add(notification);
            }
        }
        filterNotifications.setValue(result);
    }

    /**
     * A null field is compared as an empty string. contains uses String equality, so matching is
     * exact and case-sensitive.
     */
    static boolean matches(HashMap<String, ArrayList<String>> filter, String key, String value) {
        if (filter == null || filter.get(key) == null || filter.get(key).isEmpty()) return true;
        return filter.get(key).contains(value == null ? "" : value);
    }

    public LiveData<Notification> getCurrentNotification() {
        return currentNotification;
    }

    public void setCurrentNotification(Notification notification) {
        // The shared current notification is set first, so observers reading it during the
        // synchronous setValue callback see the new one.
        Notification.setCurrNotification(notification);
        currentNotification.setValue(notification);
    }

    public LiveData<NotificationItem> getSingelItem() {
        return singelItem;
    }

    public void setSingelItem(NotificationItem item) {
        singelItem.setValue(item);
    }

    /** Reads the notifications of the query ("?$filter=...&$expand=NavNOItem") from the backend again. */
    public void fetchOnlineNotifications(final String filterQuery) {
        // A plain thread is used, so the result arrives through postValue. Overlapping calls each
        // start a thread, and the last to finish wins in both the shared list and the LiveData.
        new Thread(new Runnable() {
            @Override
            public void run() {
                ArrayList<Notification> notifications = new ArrayList<>();
                try {
                    ResponseObject response = DataHelper.getInstance().getEntitiesOnline(ENTITY_SET + (filterQuery == null ? "" : filterQuery),
                            ENTITY_SET, TableConfigSet.getStore(ENTITY_SET));
                    // On a failed read it returns without posting, so observers and the shared
                    // list keep their previous contents.
                    if (response == null || response.isError()) {
                        DliteLogger.WriteLog(OnlineNotifiListViewModel.class, AppSettings.LogLevel.Error, "Online read of " + ENTITY_SET + " failed");
                        return;
                    }
                    // Content of another type gives an empty list, which is still posted and also
                    // empties the shared list.
                    if (response != null && !response.isError() && response.Content() instanceof EntityValueList) {
                        for (EntityValue entityValue : (EntityValueList) response.Content()) {
                            notifications.add(new Notification(entityValue));
                        }
                    }
                } catch (Exception ex) {
                    DliteLogger.WriteLog(OnlineNotifiListViewModel.class, AppSettings.LogLevel.Error, ex.getMessage());
                    return;
                }
                ArrayList<Notification> shared = OnlineDataList.getInstance().getOnLineNotifications();
                // The lock is the shared list itself, so readers must synchronize on that same
                // object to see the clear and the add as one step.
                synchronized (shared) {
                    shared.clear();
                    shared.addAll(notifications);
                }
                onlineNotifiListLiveData.postValue(notifications);
            }
        }).start();
    }
}
