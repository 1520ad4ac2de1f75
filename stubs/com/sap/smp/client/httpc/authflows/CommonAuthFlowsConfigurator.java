// Stand-in written from its callers in this app: sets up the authentication of a conversation manager.
package com.sap.smp.client.httpc.authflows;

import android.content.Context;

import com.sap.smp.client.httpc.HttpConversationManager;

public class CommonAuthFlowsConfigurator {
    private final Context context;
    private UsernamePasswordProvider basicAuthProvider;

    public CommonAuthFlowsConfigurator(Context context) {
        this.context = context;
    }

    public CommonAuthFlowsConfigurator supportBasicAuthUsing(UsernamePasswordProvider provider) {
        this.basicAuthProvider = provider;
        return this;
    }

    public HttpConversationManager configure(HttpConversationManager manager) {
        if (basicAuthProvider != null) {
            manager.setBasicAuthProvider(basicAuthProvider);
        }
        return manager;
    }
}
