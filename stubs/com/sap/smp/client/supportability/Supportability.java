// Stand-in written from its callers in this app: entry point to logging.
package com.sap.smp.client.supportability;

import android.content.Context;

public final class Supportability {
    private static final Supportability INSTANCE = new Supportability();
    private final ClientLogManager logManager = new ClientLogManager();
    private final E2ETrace e2eTrace = new E2ETrace();

    private Supportability() {
    }

    public static Supportability getInstance() {
        return INSTANCE;
    }

    public ClientLogManager getClientLogManager(Context context) {
        return logManager;
    }

    public ClientLogger getClientLogger(Context context, String name) {
        return logManager.getLogger(name);
    }

    public E2ETrace getE2ETrace() {
        return e2eTrace;
    }
}
