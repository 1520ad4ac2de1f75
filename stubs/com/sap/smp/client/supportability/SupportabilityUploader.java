// Stand-in written from its callers in this app: sends collected logs somewhere.
package com.sap.smp.client.supportability;

public interface SupportabilityUploader {
    void upload(String content, UploadListener listener);
}
