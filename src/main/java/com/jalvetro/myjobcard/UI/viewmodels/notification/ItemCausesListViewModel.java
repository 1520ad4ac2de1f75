/*
 * Holds two things: the causes of one notification item, read from the store in a single list
 * query, and the cause the user picked, which the screen sets directly without any read. The two
 * holders are independent, so reloading the list neither clears nor checks the selection.
 */
package com.jalvetro.myjobcard.UI.viewmodels.notification;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.jalvetro.myjobcard.AppSettings;
import com.jalvetro.myjobcard.types.StoreQuery;
import com.jalvetro.myjobcard.types.NotificationItemCauses;

import java.util.ArrayList;

/** The causes of a notification item and the cause selected among them. */
public class ItemCausesListViewModel extends ViewModel {

    private final MutableLiveData<ArrayList<NotificationItemCauses>> causesList = new MutableLiveData<>();
    private final MutableLiveData<NotificationItemCauses> singleItem = new MutableLiveData<>();

    public LiveData<ArrayList<NotificationItemCauses>> getCausesList() {
        return causesList;
    }

    public LiveData<NotificationItemCauses> getSingleItem() {
        return singleItem;
    }

    public void setCausesList(String notificationNum, String itemNum, boolean isWONotif) {
        causesList.setValue(StoreQuery.<NotificationItemCauses>items(NotificationItemCauses.getItemCauses(AppSettings.FetchLevel.List,
                notificationNum, itemNum, null, isWONotif)));
    }

    public void setSingleItem(NotificationItemCauses cause) {
        // Stores the object as passed, null included, with no lookup.
        singleItem.setValue(cause);
    }
}
