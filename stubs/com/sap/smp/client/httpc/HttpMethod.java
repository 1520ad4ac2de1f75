// Stand-in written from its callers in this app: the HTTP methods a conversation can use.
package com.sap.smp.client.httpc;

public enum HttpMethod {
    GET, POST, PUT, DELETE, OPTIONS, HEAD, TRACE, CONNECT, PATCH, MERGE
}
