// Stand-in written from its callers in this app: a certificate provider failure with its code.
package com.sap.smp.client.android.certificateprovider;

public class CertificateProviderException extends Exception {
    private final int errorCode;

    public CertificateProviderException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
