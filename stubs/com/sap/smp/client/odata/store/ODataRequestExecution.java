// Stand-in written from its callers in this app: a request together with the answer it got.
package com.sap.smp.client.odata.store;

public interface ODataRequestExecution {
    ODataRequestParam getRequest();

    ODataResponse getResponse();
}
