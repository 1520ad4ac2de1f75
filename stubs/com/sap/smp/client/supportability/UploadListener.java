// Stand-in written from its callers in this app: told how a log upload ended.
package com.sap.smp.client.supportability;

public interface UploadListener {
    void onUploadSuccess();

    void onUploadFailure(UploadResult result);
}
