// Stand-in written from its callers in this app: a key store with its password.
package com.sap.smp.client.android.federation;

import java.security.KeyStore;

public class Certificate {
    public final KeyStore keyStore;
    public final String password;

    public Certificate(KeyStore keyStore, String password) {
        this.keyStore = keyStore;
        this.password = password;
    }
}
