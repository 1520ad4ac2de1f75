/*
 * Reads the open orders on an order's asset through WOPendingHistory and publishes them for the
 * pending tab. The caller's isHistory flag selects which kind of item the query returns.
 */
package com.jalvetro.myjobcard.UI.viewmodels.workorder;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.jalvetro.myjobcard.types.StoreQuery;
import com.jalvetro.myjobcard.types.WOPendingHistory;

import java.util.ArrayList;

/** The open (pending) orders on the asset of an order, for the pending tab. */
public class PendingHistoryViewModel extends ViewModel {

    private final MutableLiveData<ArrayList<WOPendingHistory>> pendingList = new MutableLiveData<>();

    public LiveData<ArrayList<WOPendingHistory>> getPendingList() {
        return pendingList;
    }

    public void setWoPendingList(String workOrderNum, boolean isHistory) {
        // Each call replaces the list with the result of StoreQuery.items. The read runs on the
        // caller's thread.
        pendingList.setValue(StoreQuery.<WOPendingHistory>items(WOPendingHistory.getWOHistoryPendingItems(workOrderNum, isHistory)));
    }
}
