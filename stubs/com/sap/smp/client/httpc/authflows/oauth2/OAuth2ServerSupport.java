// Stand-in written from its callers in this app: what a server needs for OAuth2.
package com.sap.smp.client.httpc.authflows.oauth2;

import android.net.Uri;

import com.sap.smp.client.httpc.events.IReceiveEvent;

import java.util.concurrent.Future;

public interface OAuth2ServerSupport {
    boolean canRecognizeChallengeInResponse(IReceiveEvent response);

    Future<OAuth2Config> configForChallenge(IReceiveEvent response);

    Future<Boolean> isSupportedEndpoint(Uri endpointUrl);

    Uri transformRequestUrlToStorageUrl(Uri requestUrl);
}
