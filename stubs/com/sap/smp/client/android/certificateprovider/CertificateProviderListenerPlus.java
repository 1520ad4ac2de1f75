// Stand-in written from its callers in this app: a listener that also gets the provider's parameters.
package com.sap.smp.client.android.certificateprovider;

import java.util.Map;

public interface CertificateProviderListenerPlus extends CertificateProviderListener {
    void initializationComplete(Map<Object, Object> parameters);
}
