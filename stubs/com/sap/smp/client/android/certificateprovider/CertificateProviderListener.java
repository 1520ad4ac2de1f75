// Stand-in written from its callers in this app: told how getting a client certificate goes.
package com.sap.smp.client.android.certificateprovider;

import javax.net.ssl.X509KeyManager;

public interface CertificateProviderListener {
    void initializationComplete();

    void onGetCertificateSuccess(X509KeyManager keyManager);

    void onGetCertificateFailure(int errorCode, String errorMessage);

    void initializationFailed(int errorCode, String errorMessage);

    void showUI(Object data) throws CertificateProviderException;
}
