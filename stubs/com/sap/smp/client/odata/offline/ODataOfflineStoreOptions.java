// Stand-in written from its callers in this app: how to open an offline store.
package com.sap.smp.client.odata.offline;

import com.sap.smp.client.httpc.HttpConversationManager;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class ODataOfflineStoreOptions {
    public String host;
    public String port;
    public boolean enableHTTPS;
    /** Sends the server-mode requests; null in demo mode. */
    public HttpConversationManager conversationManager;
    /** Name of the store; its files are <storeName>.udb and <storeName>.rq.udb. */
    public String storeName;
    /** Service root, e.g. "ODS_SAP_WM_DLITE_SRV", under http(s)://host:port/. */
    public String serviceRoot;
    /** Folder of the store files. Set: demo mode (the files are there already). */
    public String storePath;
    public Map<String, String> customHeaders = new HashMap<>();
    /** Defining requests by name, in the order added. */
    public final Map<String, String> definingRequests = new LinkedHashMap<>();

    public void addDefiningRequest(String name, String request, boolean retrieveStreams) {
        if (name == null || request == null) {
            throw new IllegalArgumentException("Defining request needs a name and a request");
        }
        definingRequests.put(name, request);
    }
}
