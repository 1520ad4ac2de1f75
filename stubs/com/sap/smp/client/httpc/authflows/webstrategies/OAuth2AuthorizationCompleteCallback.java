// Stand-in written from its callers in this app: receives the authorization code (null when none).
package com.sap.smp.client.httpc.authflows.webstrategies;

public interface OAuth2AuthorizationCompleteCallback {
    void onComplete(String authorizationCode);
}
