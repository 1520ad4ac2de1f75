// Stand-in written from its callers in this app: version text of the client components.
package com.sap.smp.client.version.mobileplace;

public final class ComponentVersion {
    private ComponentVersion() {
    }

    public static String getAllInfo() {
        return "mobileplace stand-in 1.0";
    }
}
