package com.jalvetro.myjobcard.UI.viewmodels.online;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.jalvetro.myjobcard.types.NotificationItem;

/** The item of an online notification shown in the item detail screen. */
public class OnlineNotfiItemDetailViewModel extends ViewModel {

    private final MutableLiveData<NotificationItem> singleItem = new MutableLiveData<>();

    public LiveData<NotificationItem> getSingleItem() {
        return singleItem;
    }

    public void setSingleItem(NotificationItem item) {
        singleItem.setValue(item);
    }
}
