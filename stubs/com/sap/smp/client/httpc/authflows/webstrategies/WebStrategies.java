// Stand-in written from its callers in this app: picks the web strategy for an authorization URL.
package com.sap.smp.client.httpc.authflows.webstrategies;

public class WebStrategies {
    public static final WebStrategies inst = new WebStrategies();

    public OAuth2WebStrategy resolve(String authorizationRequestUrl) {
        return DefaultOAuth2WebStrategy.inst;
    }
}
