/*
 * Exposes a task list and one selected task. Both are read synchronously from the store by the
 * same NotificationTask.getTasks call at different fetch levels. The list passes the item number
 * through with no task number, while the single read narrows by all three numbers and takes the
 * first row. isWONotif chooses work-order notifications for both.
 */
package com.jalvetro.myjobcard.UI.viewmodels.notification;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.jalvetro.myjobcard.AppSettings;
import com.jalvetro.myjobcard.types.StoreQuery;
import com.jalvetro.myjobcard.types.NotificationTask;

import java.util.ArrayList;

/** The tasks of a notification (or of one of its items) and one task. */
public class TasksViewModel extends ViewModel {

    private final MutableLiveData<ArrayList<NotificationTask>> notificationTaskList = new MutableLiveData<>();
    private final MutableLiveData<NotificationTask> singleTaskItem = new MutableLiveData<>();

    public LiveData<ArrayList<NotificationTask>> getNotificationTaskList() {
        return notificationTaskList;
    }

    public LiveData<NotificationTask> getSingleTaskItem() {
        return singleTaskItem;
    }

    /** itemNum null or "" for all tasks of the notification. */
    public void setNotificationTaskList(String notificationNum, String itemNum, boolean isWONotif) {
        notificationTaskList.setValue(StoreQuery.<NotificationTask>items(NotificationTask.getTasks(AppSettings.FetchLevel.List,
                notificationNum, itemNum, null, isWONotif)));
    }

    public void setNotificationTaskItem(String notificationNum, String itemNum, String taskNum, boolean isWONotif) {
        NotificationTask task = StoreQuery.first(NotificationTask.getTasks(AppSettings.FetchLevel.Single, notificationNum, itemNum, taskNum, isWONotif));
        // A missing task leaves the previously posted task in place instead of clearing it.
        if (task != null) singleTaskItem.setValue(task);
    }
}
