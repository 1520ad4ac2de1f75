/*
 * Deferred action that, when run, asks an OnlineODataProvider to close one HTTP request. Both
 * properties must be set before run is called; the getters check them through
 * CheckProperty.isDefined under the names "dataService" and "httpRequest".
 */
package com.sap.client.odata.v4;

import com.sap.client.odata.v4.core.CheckProperty;
import com.sap.client.odata.v4.core.RunAction;
import com.sap.client.odata.v4.http.HttpRequest;

class CloseRequest extends RunAction
{
    private OnlineODataProvider dataService_;
    private HttpRequest httpRequest_;

    public OnlineODataProvider getDataService()
    {
        return (OnlineODataProvider) CheckProperty.isDefined(this, "dataService", this.dataService_);
    }

    public HttpRequest getHttpRequest()
    {
        return (HttpRequest) CheckProperty.isDefined(this, "httpRequest", this.httpRequest_);
    }

    public void run()
    {
        getDataService().closeHttpRequest(getHttpRequest());
    }

    public void setDataService(OnlineODataProvider value)
    {
        this.dataService_ = value;
    }

    public void setHttpRequest(HttpRequest value)
    {
        this.httpRequest_ = value;
    }
}
