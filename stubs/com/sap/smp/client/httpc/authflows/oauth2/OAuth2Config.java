// Stand-in written from its callers in this app: where OAuth2 tokens are fetched.
package com.sap.smp.client.httpc.authflows.oauth2;

import android.net.Uri;

public class OAuth2Config {
    public final Uri tokenEndpoint;

    public OAuth2Config(Uri tokenEndpoint) {
        this.tokenEndpoint = tokenEndpoint;
    }
}
