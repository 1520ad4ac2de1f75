/*
 * Runs one background flush as a WorkManager job and reports the outcome in the worker's output
 * data under the key "result". doWork flushes only when the user is logged in and demo mode is
 * off; otherwise it cancels its own work request. The shared DataHelper.isBGFlushInProgress flag
 * is held true for as long as DataHelper.FlushBG runs. The flush's ResponseObject, and the
 * BackgroundSyncResult in its content, decide between success and failure.
 */
package com.jalvetro.myjobcard.util;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.work.Data;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.jalvetro.myjobcard.AppSettings;
import com.jalvetro.myjobcard.data.DataHelper;
import com.jalvetro.myjobcard.services.OfflineManager;
import com.jalvetro.myjobcard.types.ResponseObject;
import com.sap.smp.client.odata.offline.ODataOfflineStore;

import java.util.HashMap;

public class BackgroundFlush extends Worker {
    private static final String TAG = "BackgroundFlush";

    BackgroundSyncResult backgroundSyncResult = new BackgroundSyncResult();
    private boolean isErrorFlush;
    private OfflineManager offlineManager = OfflineManager.getInstance();
    private  String ErrorMsg="Error";
    private ResponseObject result = null;
    private HashMap<String, ODataOfflineStore> offlineStores = OfflineManager.getOfflineStores();
    private DataHelper helper = DataHelper.getInstance();

    public BackgroundFlush(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    @Override
    public void onStopped() {
        super.onStopped();
        DliteLogger.WriteLog(this.getClass(), AppSettings.LogLevel.Debug, "Do work Called and tag is : " + getTags().toString() + " and Id  "+getId());
    }

    @NonNull
    @Override
    public Result doWork() {
        try{
            if(AppSettings.isLoggedIn && !AppSettings.IsDemoModeEnabled) {
                DliteLogger.WriteLog(this.getClass(), AppSettings.LogLevel.Debug, "Do work Called and tag is : " + getTags().toString() + " and Id  "+getId());
                // The finally below clears the flag even when FlushBG throws, so it cannot stay
                // true after a failed run.
                DataHelper.isBGFlushInProgress=true;

                try {
                    result = helper.FlushBG();
                } finally {
                    DataHelper.isBGFlushInProgress=false;
                }
                // A null result would throw here and end in the catch below, which returns failure
                // with the exception message.
                if(result.isError()){
                    Data outputData = new Data.Builder()
                            .putString("result", "Failed")
                            .build();
                    return Result.failure(outputData);
                }else   {

                    // The content is cast to BackgroundSyncResult, and a different content type
                    // throws ClassCastException and ends in the catch. A store flush failure goes
                    // to the failure branch.
                    if(!result.isError() && !((BackgroundSyncResult)result.Content()).isStoreFlushFail){
                        backgroundSyncResult = (BackgroundSyncResult) result.Content();
                        // A worker-failed result still returns success, with the worker-failed
                        // message as its output instead of "Success".
                        if (backgroundSyncResult.isWorkerFailed){
                            Data outputData = new Data.Builder()
                                    .putString("result", backgroundSyncResult.getWorkerFailedMsg())
                                    .build();
                            Log.d(TAG, "doWork: Content"+result.Content().toString() + " with the id is "+getId());
                            return Result.success(outputData);
                        }else if (result.getStatus().equals(ConfigManager.Status.Success)){
                            Data outputData = new Data.Builder()
                                    .putString("result", "Success")
                                    .build();
                            return  Result.success(outputData);
                            }
                    }else{
                        Data outputData = new Data.Builder()
                                .putString("result", "Failed")
                                .build();
                        return Result.failure(outputData);
                    }

                }

            }
            else{
                // Cancels this worker's own request. The run then still ends in the failure return
                // below.
                WorkManager.getInstance().cancelWorkById(getId());

                DliteLogger.WriteLog(this.getClass(), AppSettings.LogLevel.Debug, "Schedule Task is cancelled and tag is : " + getTags().toString() + " and Id  "+getId());
            }

        }catch (Exception ex) {
        // Any exception is logged and turned into failure with its message. This includes one from
        // FlushBG, after the finally has already cleared the flag.
        Log.d(TAG, "doWork: Exception ", ex);
        DliteLogger.WriteLog(this.getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        Data outputData = new Data.Builder()
                .putString("result", ex.getMessage())
                .build();
        return Result.failure(outputData);
                }
        Data outputData = new Data.Builder()
                .putString("result", "Failed")
                .build();
        return Result.failure(outputData);

    }

}
