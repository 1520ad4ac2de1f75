// Stand-in written from its callers in this app: why a log upload failed.
package com.sap.smp.client.supportability;

public class UploadResult {
    private final int responseStatusCode;
    private final String hint;

    public UploadResult(int responseStatusCode, String hint) {
        this.responseStatusCode = responseStatusCode;
        this.hint = hint;
    }

    public int getResponseStatusCode() {
        return responseStatusCode;
    }

    public String getHint() {
        return hint;
    }
}
