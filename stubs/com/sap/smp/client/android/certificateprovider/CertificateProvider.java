// Stand-in written from its callers in this app: a source of client certificates.
package com.sap.smp.client.android.certificateprovider;

import java.util.Map;

import javax.net.ssl.X509KeyManager;

public interface CertificateProvider {
    void initialize(CertificateProviderListener listener) throws CertificateProviderException;

    void getCertificate(CertificateProviderListener listener);

    X509KeyManager getStoredCertificate();

    void deleteStoredCertificate();

    void setParameters(Map<Object, Object> parameters);
}
