/*
 * Holds one LiveData list of time sheet entries. Each call to setCurrentSelectedDate replaces that
 * list with a synchronous store read on the calling thread. Observers of getmTimeSheetLiveData see
 * nothing until the first date is set.
 */
package com.jalvetro.myjobcard.UI.viewmodels;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.jalvetro.myjobcard.AppSettings;
import com.jalvetro.myjobcard.types.StoreQuery;
import com.jalvetro.myjobcard.types.UserTimeSheet;

import java.util.ArrayList;
import java.util.GregorianCalendar;

/** The user's time entries of the day chosen on the time sheet screen. */
public class TimeSheetViewModel extends ViewModel {

    private final MutableLiveData<ArrayList<UserTimeSheet>> mTimeSheetLiveData = new MutableLiveData<>();

    public LiveData<ArrayList<UserTimeSheet>> getmTimeSheetLiveData() {
        return mTimeSheetLiveData;
    }

    public void setCurrentSelectedDate(GregorianCalendar date) {
        // setValue is used, so this must run on the main thread.
        mTimeSheetLiveData.setValue(StoreQuery.<UserTimeSheet>items(UserTimeSheet.getUserTimeSheets(date, AppSettings.FetchLevel.List)));
    }
}
