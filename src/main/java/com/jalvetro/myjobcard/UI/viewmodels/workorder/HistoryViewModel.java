/*
 * Publishes history and pending order lists read through WOPendingHistory. Both setters run the
 * same query, and isHistory alone decides which kind it returns, so each caller must pass the flag
 * that matches the list it fills.
 */
package com.jalvetro.myjobcard.UI.viewmodels.workorder;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.jalvetro.myjobcard.types.StoreQuery;
import com.jalvetro.myjobcard.types.WOPendingHistory;

import java.util.ArrayList;

/** The earlier (history) and open (pending) orders on the asset of an order. */
public class HistoryViewModel extends ViewModel {

    private final MutableLiveData<ArrayList<WOPendingHistory>> woHistory = new MutableLiveData<>();
    private final MutableLiveData<ArrayList<WOPendingHistory>> pendingList = new MutableLiveData<>();

    public LiveData<ArrayList<WOPendingHistory>> getWOHistory() {
        return woHistory;
    }

    public LiveData<ArrayList<WOPendingHistory>> getPendingList() {
        return pendingList;
    }

    public void setWoHistoryList(String workOrderNum, boolean isHistory) {
        // The query result passes through StoreQuery.items and replaces the previous list. The
        // read runs on the caller's thread.
        woHistory.setValue(StoreQuery.<WOPendingHistory>items(WOPendingHistory.getWOHistoryPendingItems(workOrderNum, isHistory)));
    }

    public void setWoPendingList(String workOrderNum, boolean isHistory) {
        pendingList.setValue(StoreQuery.<WOPendingHistory>items(WOPendingHistory.getWOHistoryPendingItems(workOrderNum, isHistory)));
    }
}
