// Stand-in written from its callers in this app: settings of the OAuth2 authorization-code grant.
package com.sap.smp.client.httpc.authflows.oauth2;

import android.net.Uri;

public class OAuth2AuthCodeGrantConfig extends OAuth2Config {
    public final Uri authorizationEndpoint;
    public final String scope;
    public final String clientId;
    public final String clientSecret;
    public final Uri redirectUri;

    public OAuth2AuthCodeGrantConfig(Uri authorizationEndpoint, Uri tokenEndpoint, String scope, String clientId,
                                     String clientSecret, Uri redirectUri) {
        super(tokenEndpoint);
        this.authorizationEndpoint = authorizationEndpoint;
        this.scope = scope;
        this.clientId = clientId;
        this.clientSecret = clientSecret;
        this.redirectUri = redirectUri;
    }

    /** The authorization endpoint with the code-grant query; state is added when not null. */
    public Uri authorizationRequestUrl(String state) {
        Uri.Builder b = authorizationEndpoint.buildUpon()
                .appendQueryParameter("response_type", "code")
                .appendQueryParameter("client_id", clientId)
                .appendQueryParameter("redirect_uri", String.valueOf(redirectUri));
        if (scope != null) {
            b.appendQueryParameter("scope", scope);
        }
        if (state != null) {
            b.appendQueryParameter("state", state);
        }
        return b.build();
    }
}
