// Stand-in written from its callers in this app: URL helpers of the authentication flows.
package com.sap.smp.client.httpc.authflows;

import android.net.Uri;

public final class AuthFlowsUtils {
    private AuthFlowsUtils() {
    }

    /** The URL without its port, so that URLs differing only in the port compare equal. */
    public static String makePortInvariantUrl(String url) {
        if (url == null) {
            return null;
        }
        Uri uri = Uri.parse(url);
        if (uri.getPort() < 0 || uri.getHost() == null) {
            return url;
        }
        return uri.buildUpon().encodedAuthority(uri.getHost()).build().toString();
    }
}
