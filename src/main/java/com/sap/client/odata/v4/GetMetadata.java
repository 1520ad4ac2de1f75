/*
 * Answers a CSDL metadata fetch for a URI by asking the stored OnlineODataProvider for that URI's
 * metadata text; setProvider must come before fetch, since fetch reads the provider through
 * getProvider.
 */
package com.sap.client.odata.v4;

import com.sap.client.odata.v4.core.CheckProperty;
import com.sap.client.odata.v4.core.Ignore;
import com.sap.client.odata.v4.csdl.CsdlFetcher;

class GetMetadata extends CsdlFetcher
{
    public String fetch(String uri, String token_ignored){
        // The token takes no part in the lookup; only the URI reaches the provider.
        Ignore.valueOf_string(token_ignored);
        return this.getProvider().getMetadata(uri);
    }

    /**
     * Gets the data provider being used.
     */
    public OnlineODataProvider getProvider(){
        return (OnlineODataProvider) CheckProperty.isDefined(this, "provider", provider_);
    }

    public void setProvider(OnlineODataProvider value){
        provider_ = value;
    }

    private OnlineODataProvider provider_;

}
