/*
 * Mutable holder for the outcome of a background flush, read by the workers as the content of the
 * ResponseObject that DataHelper.FlushBG returns. The workers read isStoreFlushFail to choose
 * failure, and isWorkerFailed with getWorkerFailedMsg to choose their success output. Each field
 * is public and also has a getter and setter, so callers may use either. toString lists every
 * field for logging.
 */
package com.jalvetro.myjobcard.util;

import java.util.UUID;

public class BackgroundSyncResult {


    public String workerFailedMsg;
    public String workerSuccessMsg;

    /**
     * All flags default to false, so a new instance reports neither success nor failure until they
     * are set.
     */
    public   boolean isWorkerFailed;
    public   boolean isStoreFlushSuccess;
    public   boolean isStoreRefreshSuccess;
    public   boolean isStoreFlushFail;
    public   boolean isStoreRefreshFail;
    /**
     * Both UUID fields default to null and appear as "null" in toString until set.
     */
    public  UUID FailedUUID;

    @Override
    public String toString() {
        return "BackgroundSyncResult{" +
                "workerFailedMsg='" + workerFailedMsg + '\'' +
                ", workerSuccessMsg='" + workerSuccessMsg + '\'' +
                ", isWorkerFailed=" + isWorkerFailed +
                ", isStoreFlushSuccess=" + isStoreFlushSuccess +
                ", isStoreRefreshSuccess=" + isStoreRefreshSuccess +
                ", isStoreFlushFail=" + isStoreFlushFail +
                ", isStoreRefreshFail=" + isStoreRefreshFail +
                ", FailedUUID=" + FailedUUID +
                ", SuccessUUID=" + SuccessUUID +
                '}';
    }

    public boolean isStoreFlushFail() {
        return isStoreFlushFail;
    }

    public void setStoreFlushFail(boolean storeFlushFail) {
        isStoreFlushFail = storeFlushFail;
    }

    public boolean isStoreRefreshFail() {
        return isStoreRefreshFail;
    }

    public void setStoreRefreshFail(boolean storeRefreshFail) {
        isStoreRefreshFail = storeRefreshFail;
    }

    public UUID getFailedUUID() {
        return FailedUUID;
    }

    public void setFailedUUID(UUID failedUUID) {
        FailedUUID = failedUUID;
    }

    public UUID getSuccessUUID() {
        return SuccessUUID;
    }

    public void setSuccessUUID(UUID successUUID) {
        SuccessUUID = successUUID;
    }

    /**
     * Declared after its accessors, which Java allows for fields; getSuccessUUID, setSuccessUUID
     * and toString all use this field.
     */
    public  UUID  SuccessUUID ;

    public String getWorkerFailedMsg() {
        return workerFailedMsg;
    }

    public void setWorkerFailedMsg(String workerFailedMsg) {
        this.workerFailedMsg = workerFailedMsg;
    }

    public String getWorkerSuccessMsg() {
        return workerSuccessMsg;
    }

    public void setWorkerSuccessMsg(String workerSuccessMsg) {
        this.workerSuccessMsg = workerSuccessMsg;
    }

    public boolean isWorkerFailed() {
        return isWorkerFailed;
    }

    public void setWorkerFailed(boolean workerFailed) {
        isWorkerFailed = workerFailed;
    }

    public boolean isStoreFlushSuccess() {
        return isStoreFlushSuccess;
    }

    public void setStoreFlushSuccess(boolean storeFlushSuccess) {
        isStoreFlushSuccess = storeFlushSuccess;
    }

    public boolean isStoreRefreshSuccess() {
        return isStoreRefreshSuccess;
    }

    public void setStoreRefreshSuccess(boolean storeRefreshSuccess) {
        isStoreRefreshSuccess = storeRefreshSuccess;
    }


}
