/*
 * Pairs a list query over the items of a notification with a single-row query for one item, each
 * posted to its own LiveData. The list setter passes refId as the notification number and leaves
 * the item number null. The two holders are not linked, so setting the current item does not need
 * the list loaded first.
 */
package com.jalvetro.myjobcard.UI.viewmodels.notification;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.jalvetro.myjobcard.AppSettings;
import com.jalvetro.myjobcard.types.StoreQuery;
import com.jalvetro.myjobcard.types.NotificationItem;

import java.util.ArrayList;

/** The items of a notification and the item selected among them. */
public class NotificationItemsViewModel extends ViewModel {

    private final MutableLiveData<ArrayList<NotificationItem>> itemList = new MutableLiveData<>();
    private final MutableLiveData<NotificationItem> currentItem = new MutableLiveData<>();

    public LiveData<ArrayList<NotificationItem>> getItemList() {
        return itemList;
    }

    public LiveData<NotificationItem> getCurrentItem() {
        return currentItem;
    }

    public void setItemList(String refId, boolean isWONotif) {
        itemList.setValue(StoreQuery.<NotificationItem>items(NotificationItem.getNotifItems(AppSettings.FetchLevel.List, refId, null, isWONotif)));
    }

    public void setCurrentItem(String notificationNum, String itemNum, boolean isWONotif) {
        NotificationItem item = StoreQuery.first(NotificationItem.getNotifItems(AppSettings.FetchLevel.Single, notificationNum, itemNum, isWONotif));
        // When there is no match, the prior current item is kept.
        if (item != null) currentItem.setValue(item);
    }
}
