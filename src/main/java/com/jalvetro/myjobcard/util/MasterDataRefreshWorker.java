/*
 * Runs as a chain of one-time WorkManager requests. Each run first checks the login and enable
 * flags, then refreshes the master-data stores through DataHelper. It then queues the next request
 * before it reports its own result. That way a refresh that returns an error does not break the
 * chain, while a thrown exception leaves the next run to WorkManager's retry.
 */
package com.jalvetro.myjobcard.util;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.BackoffPolicy;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.jalvetro.myjobcard.AppSettings;
import com.jalvetro.myjobcard.data.DataHelper;
import com.jalvetro.myjobcard.types.ResponseObject;
import com.jalvetro.myjobcard.types.appsettings.AppStoreSet;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

/**
 * Refreshes the master-data stores in the background while a user is logged in, then schedules
 * the next refresh (2 hours or 2 days later) and records its target time in "LastSync".
 */
public class MasterDataRefreshWorker extends Worker {

    public MasterDataRefreshWorker(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    @NonNull
    @Override
    public Result doWork() {
        // Returns success without scheduling, so the chain stops here until something enqueues the
        // work again.
        if (!AppSettings.isLoggedIn || !ConfigManager.MasterData_BG_Refresh_Enable) return Result.success();
        try {
            ResponseObject response = DataHelper.getInstance().Refresh(AppStoreSet.getStoresForMasterDataTransmit());
            // Runs before the error check, so an error response still gets a next run; an
            // exception from Refresh skips this and returns retry instead.
            scheduleNext();
            if (response != null && response.isError()) {
                DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, "Master data refresh: " + response.getMessage());
                // Failure ends this request without a retry; the next run is already queued.
                return Result.failure(new Data.Builder().putString("result", "Failed").build());
            }
            return Result.success(new Data.Builder().putString("result", "Success").build());
        } catch (Exception ex) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
            // Retry makes WorkManager rerun this request after its backoff delay.
            return Result.retry();
        }
    }

    private void scheduleNext() {
        Calendar calendar = Calendar.getInstance();
        OneTimeWorkRequest.Builder builder = new OneTimeWorkRequest.Builder(MasterDataRefreshWorker.class)
                .addTag(ConfigManager.MASTER_DATA_REFRESH_TAG)
                .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 5, TimeUnit.MINUTES)
                .setConstraints(new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
                .setInputData(new Data.Builder().putLong("start_time", System.currentTimeMillis()).build());
        // Example: at 10:00 in hours mode, the saved target is 12:00 the same day and the delay is
        // 2 hours; in days mode it is 10:00 two days later, and the request waits for a network
        // connection.
        if (ConfigManager.MasterData_BG_Refresh_Unit_In_Hours) {
            calendar.add(Calendar.HOUR_OF_DAY, 2);
            builder.setInitialDelay(2L, TimeUnit.HOURS);
        } else {
            calendar.add(Calendar.DATE, 2);
            builder.setInitialDelay(2L, TimeUnit.DAYS);
        }
        getApplicationContext().getSharedPreferences("LastSync", Context.MODE_PRIVATE).edit()
                .putLong(ConfigManager.MasterDataRefresh_TargetDate, calendar.getTimeInMillis()).apply();
        // REPLACE cancels any other pending request under this name, so one next run is queued.
        WorkManager.getInstance(getApplicationContext()).enqueueUniqueWork(ConfigManager.MASTER_DATA_REFRESH_TAG,
                ExistingWorkPolicy.REPLACE, builder.build());
    }
}
