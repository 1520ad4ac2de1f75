// Stand-in written from its callers in this app: tokens that arrive later, or a cancellation.
package com.sap.smp.client.httpc.authflows.oauth2;

import java.util.concurrent.CompletableFuture;

public class TokenWrapperFuture extends CompletableFuture<OAuth2TokenWrapper> {
    public void setResult(OAuth2TokenWrapper tokens) {
        complete(tokens);
    }
}
