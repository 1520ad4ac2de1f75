// Stand-in written from its callers in this app: how the user is shown the authorization page.
package com.sap.smp.client.httpc.authflows.webstrategies;

import android.content.Context;

import com.sap.smp.client.httpc.authflows.oauth2.OAuth2AuthCodeGrantConfig;

public interface OAuth2WebStrategy {
    void startOAuth2Authorization(Context context, OAuth2AuthCodeGrantConfig config, OAuth2AuthorizationCompleteCallback callback);
}
