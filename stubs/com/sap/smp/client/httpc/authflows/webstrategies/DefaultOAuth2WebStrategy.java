// Stand-in written from its callers in this app: shows the authorization page in OAuth2AuthActivity.
package com.sap.smp.client.httpc.authflows.webstrategies;

import android.content.Context;
import android.content.Intent;

import com.sap.smp.client.httpc.authflows.oauth2.OAuth2AuthCodeGrantConfig;

public class DefaultOAuth2WebStrategy implements OAuth2WebStrategy {
    public static final DefaultOAuth2WebStrategy inst = new DefaultOAuth2WebStrategy();

    private OAuth2AuthorizationCompleteCallback pending;

    @Override
    public synchronized void startOAuth2Authorization(Context context, OAuth2AuthCodeGrantConfig config,
                                                      OAuth2AuthorizationCompleteCallback callback) {
        pending = callback;
        String pkg = context.getPackageName();
        Intent intent = new Intent().setClassName(context, "com.sap.smp.client.httpc.authflows.oauth2.OAuth2AuthActivity");
        intent.putExtra(pkg + ".RedirectUri", String.valueOf(config.redirectUri));
        intent.putExtra(pkg + ".AuthorizationRequestUrl", config.authorizationRequestUrl(null).toString());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** Called by OAuth2AuthActivity once, with the code or null. */
    public void completeOAuth2Authorization(String authorizationCode) {
        OAuth2AuthorizationCompleteCallback callback;
        synchronized (this) {
            callback = pending;
            pending = null;
        }
        if (callback != null) {
            callback.onComplete(authorizationCode);
        }
    }
}
