package com.jalvetro.myjobcard.UI.viewmodels.notification;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.jalvetro.myjobcard.AppSettings;
import com.jalvetro.myjobcard.types.StoreQuery;
import com.jalvetro.myjobcard.types.NotificationActivity;

import java.util.ArrayList;

/** The activities of a notification, or of one of its items. */
public class ActivitiesFragmentViewModel extends ViewModel {

    private final MutableLiveData<ArrayList<NotificationActivity>> activityList = new MutableLiveData<>();

    public LiveData<ArrayList<NotificationActivity>> getActivityList() {
        return activityList;
    }

    /** itemNum null or "" for all activities of the notification. */
    public void setActivityList(String notificationNum, String itemNum, boolean isWONotif) {
        activityList.setValue(StoreQuery.<NotificationActivity>items(NotificationActivity.getActivities(AppSettings.FetchLevel.List,
                notificationNum, itemNum, null, isWONotif)));
    }
}
