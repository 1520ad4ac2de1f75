package com.jalvetro.myjobcard.UI.viewmodels.equipment;

import android.os.AsyncTask;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.jalvetro.myjobcard.types.ResponseObject;
import com.jalvetro.myjobcard.types.ctentities.BreakdownReport;

import java.util.ArrayList;

/**
 * Breakdown reports of an equipment or functional location, read from the back end. An empty list is posted when the
 * query fails, so the screen always hears back.
 */
public class BreakDownReportViewModel extends ViewModel {

    private final MutableLiveData<ArrayList<BreakdownReport>> onlineBreakDownReports = new MutableLiveData<>();

    @SuppressWarnings("unchecked")
    public void fetchBDROnlineData(String filterQuery) {
        AsyncTask.THREAD_POOL_EXECUTOR.execute(() -> {
            ArrayList<BreakdownReport> reports = new ArrayList<>();
            try {
                ResponseObject ro = BreakdownReport.getOnlineBreakdownReports(filterQuery);
                if (ro != null && !ro.isError() && ro.Content() != null)
                    reports = (ArrayList<BreakdownReport>) ro.Content();
            } finally {
                onlineBreakDownReports.postValue(reports);
            }
        });
    }

    public LiveData<ArrayList<BreakdownReport>> getOnlineBreakDownReports() {
        return onlineBreakDownReports;
    }
}
