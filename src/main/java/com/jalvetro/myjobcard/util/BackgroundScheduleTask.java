/*
 * Keeps a background refresh going: each run flushes through DataHelper.FlushBG and then enqueues
 * the next run of itself as a one-time request, so the runs form a chain about eight minutes
 * apart. Each run needs the user logged in and demo mode off; otherwise it cancels itself and
 * enqueues nothing, which ends the chain. A notification shows progress and outcome. The shared
 * DataHelper.isBGFlushInProgress flag is true while the flush runs, and the last full success is
 * stored in shared preferences.
 */
package com.jalvetro.myjobcard.util;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.jalvetro.myjobcard.AppSettings;
import com.jalvetro.myjobcard.R;
import com.jalvetro.myjobcard.data.DataHelper;
import com.jalvetro.myjobcard.types.ResponseObject;

import java.util.concurrent.TimeUnit;

public class BackgroundScheduleTask extends Worker {

    Context context;
    private static final String TAG = "WorkRequest";
    BackgroundSyncResult backgroundSyncResult = new BackgroundSyncResult();
    /**
     * Used as both the unique work name and the tag of each chained request, so REPLACE below acts
     * on the current run of this chain.
     */
    String PERIODICREQUEST = "BackgroundJob";
    private DataHelper helper = DataHelper.getInstance();

    public BackgroundScheduleTask(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
        this.context=context;
    }
    @NonNull
    @Override
    public Result doWork() {
        try{
            if(AppSettings.isLoggedIn && !AppSettings.IsDemoModeEnabled) {
                // The start time is taken before the flush so that the flush's duration can
                // shorten the delay to the next run.
                Long startdTime = System.currentTimeMillis();
                DataHelper.isBGFlushInProgress=true;

                 Log.d(TAG, "doWork: Periodic Request is started "+getId());
                DliteLogger.WriteLog(this.getClass(), AppSettings.LogLevel.Debug, "Do work Called in Schedule Task Begin time " + Common.getDevicDateTime().getTime().toString() +"tag is : " + getTags().toString() + " and Id  "+getId());
                showNotification("Refreshing Data", "Background Refresh Started");
                ResponseObject result = helper.FlushBG();
                Long endTime = System.currentTimeMillis();
                Long diff = endTime - startdTime;
                Long diffMin = TimeUnit.MILLISECONDS.toMinutes(diff);
                Long NextRequestInmin;
                // Aims for an eight-minute gap from start to start. A 3-minute flush gives a
                // 5-minute delay, and a flush of 8 minutes or more gives 2. toMinutes truncates,
                // so 7.9 minutes counts as 7 and gives 1.
                if (diffMin < 8)
                    NextRequestInmin = 8 - diffMin;
                else
                    NextRequestInmin = 2L;
                    // The flag is cleared only on this path; if FlushBG throws, the catch clears
                    // it instead.
                    DataHelper.isBGFlushInProgress=false;
                //Calling OneTime Worker with time delay equal to remaining period time

                OneTimeWorkRequest periodicWork =
                        new OneTimeWorkRequest.Builder(BackgroundScheduleTask.class)
                                .setConstraints(new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
                                .setInitialDelay(NextRequestInmin, TimeUnit.MINUTES)
                                .addTag(PERIODICREQUEST)
                                .build();

                // The next run is enqueued before the result is checked, so failed flushes still
                // schedule one. This run is itself the unfinished work under the same unique name,
                // so REPLACE is needed: it takes this run's place (its result is no longer kept),
                // where KEEP would drop the request. The CONNECTED constraint makes the next run
                // wait for a network.
                WorkManager.getInstance().enqueueUniqueWork(
                        PERIODICREQUEST,
                        ExistingWorkPolicy.REPLACE,
                        periodicWork
                );
                Log.d(TAG, "doWork: next request time is " + NextRequestInmin + " and id is " + periodicWork.getId());

                // Reached only after the next run is enqueued, so every outcome below keeps the
                // chain going.
                if(result.isError()){
                    Data outputData = new Data.Builder()
                            .putString("result", "Failed")
                            .build();
                    showNotification("Refresh Data", "Background Refresh Failed");
                    return Result.failure(outputData);
                }else   {

                    // The content must be a BackgroundSyncResult; another type throws and ends in
                    // the catch with a retry.
                    if(!result.isError() && !((BackgroundSyncResult)result.Content()).isStoreFlushFail){
                        backgroundSyncResult = (BackgroundSyncResult) result.Content();
                        // A worker-failed result is reported as success, with the text "Success"
                        // and a completed notification, but it skips the preferences write below.
                        if (backgroundSyncResult.isWorkerFailed){
                            Data outputData = new Data.Builder()
                                    .putString("result", "Success")
                                    .build();
                            showNotification("Refresh Data","Background Refresh Completed");
                            return Result.success(outputData);
                        }else if (result.getStatus().equals(ConfigManager.Status.Success)){
                            showNotification("Refresh Data", "Background Refresh Completed");
                            DliteLogger.WriteLog(this.getClass(), AppSettings.LogLevel.Debug, "Do work Called in Schedule Task is Completed. tag is : " + getTags().toString() + " and Id  "+getId());
                            // Only this path stores "TaskResult" = "Success" in the private
                            // "MyPref" preferences; apply writes asynchronously.
                            SharedPreferences preferences = getApplicationContext().getSharedPreferences("MyPref", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = preferences.edit();
                            editor.putString("TaskResult", "Success");
                            editor.apply();
                            // The output here carries the worker-failed message rather than a
                            // fixed text.
                            Data outputData = new Data.Builder()
                                    .putString("result", backgroundSyncResult.getWorkerFailedMsg())
                                    .build();
                            return  Result.success(outputData);
                        }
                    }else{
                        Data outputData = new Data.Builder()
                                .putString("result", "Failed")
                                .build();
                        showNotification("Refresh Data", "Background Refresh Failed");
                        return Result.failure(outputData);
                    }

                }

            }
            else{
                // The cancel happens before any enqueue, so a logged-out or demo-mode run leaves
                // no next run and the chain stops.
                WorkManager.getInstance().cancelWorkById(getId());
                DliteLogger.WriteLog(this.getClass(), AppSettings.LogLevel.Debug, "Schedule Task is cancelled and tag is : " + getTags().toString() + " and Id  "+getId());
            }

        } catch (Exception ex) {
        // Retry makes WorkManager run this same request again after its backoff. If FlushBG threw,
        // no next run was enqueued, so the retry is what continues the chain.
        DataHelper.isBGFlushInProgress=false;
        Log.d(TAG, "doWork: Exception ", ex);
        DliteLogger.WriteLog(this.getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        return Result.retry();
    }
        // Reached after a cancel, or when the flush ended with neither a Success status nor a
        // worker failure.
        Data outputData = new Data.Builder()
                .putString("result", "Failed")
                .build();
        return Result.failure(outputData);

    }
    /**
     * Posts a notification on the "task_channel" channel. On Android O and later the channel must
     * exist first, and creating it again when it already exists has no effect.
     */
    private void showNotification(String title, String message) {
        try {
            NotificationManager notificationManager =(NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel channel = new NotificationChannel(
                        "task_channel", "task_name",
                        NotificationManager.IMPORTANCE_DEFAULT);

                notificationManager.createNotificationChannel(channel);
            }

            NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext(), "task_channel")
                    .setContentTitle(title)
                    .setContentText(message)
                    .setAutoCancel(true)
                    .setChannelId("task_channel")

                    .setSmallIcon(R.mipmap.app_icon);

            // The fixed id 1 makes each notification replace the previous one, so only the latest
            // state is shown.
            notificationManager.notify(1, builder.build());

        } catch (Exception e) {

            // Notification errors are printed and swallowed, so they never change the work's
            // result.
            e.printStackTrace();
        }
    }

}
