package com.jalvetro.myjobcard.util;

import androidx.work.Constraints;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.jalvetro.myjobcard.AppSettings;

/**
 * Starts the background sync: a BackgroundScheduleTask run under the given tag (also its unique
 * work name), which then schedules its own next run. A chain already scheduled is kept.
 */
public class ScheduleWork {

    private final String tag;

    public ScheduleWork(String tag) {
        this.tag = tag;
    }

    public void doSchedulePeriodicRequest() {
        try {
            OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(BackgroundScheduleTask.class)
                    .setConstraints(new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
                    .addTag(tag)
                    .build();
            WorkManager.getInstance().enqueueUniqueWork(tag, ExistingWorkPolicy.KEEP, request);
        } catch (Exception ex) {
            DliteLogger.WriteLog(ScheduleWork.class, AppSettings.LogLevel.Error, ex.getMessage());
        }
    }
}
