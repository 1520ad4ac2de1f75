/*
 * Runs as a background WorkManager job that saves the current work order, or its current
 * operation, to the online store in Update mode. It then turns the store's response into the job's
 * output data. The caller chooses which one to save with the boolean input key "isWo".
 */
package com.jalvetro.myjobcard.util;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Data;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.jalvetro.myjobcard.AppSettings;
import com.jalvetro.myjobcard.types.BaseEntity;
import com.jalvetro.myjobcard.types.ResponseObject;
import com.jalvetro.myjobcard.types.WorkOrder;

public class WorkerUtil extends Worker {
    private static final String PROGRESS = "PROGRESS";
    private static final long DELAY = 1_000L;
    private Context context;
    private BaseEntity entity;
    private ResponseObject responseObject;
    public WorkerUtil( @NonNull Context context, @NonNull WorkerParameters parameters) {
        super(context,parameters);
        this.context = context;
    }

    @NonNull
    @Override
    public Result doWork() {
        // A missing "isWo" key counts as false, so the current operation is saved rather than the
        // whole work order.
        boolean isWo = getInputData().getBoolean("isWo",false);
        WorkOrder currentWo =  WorkOrder.getCurrWo();
        if(isWo)
        {
            currentWo.setMode(AppSettings.EntityMode.Update);
            this.responseObject = currentWo.saveToOnlineStore();
        }
        else
        {
            currentWo.getCurrentOperation().setMode(AppSettings.EntityMode.Update);
            this.responseObject = currentWo.getCurrentOperation().saveToOnlineStore();
        }

        // On success the output holds result=success. On failure it holds a Failed marker plus the
        // response message under the same "result" key, so a reader can check "result" in both
        // cases.
        if(!responseObject.isError())
        {
            return  Result.success(new Data.Builder().putString("result", "success").build());
        }
        else
        {
            Data failedOutput = new Data.Builder().putString("Failed","Result Fail").putString("result", this.responseObject.getMessage()).build();
            return Result.failure(failedOutput);
        }
    }
}
