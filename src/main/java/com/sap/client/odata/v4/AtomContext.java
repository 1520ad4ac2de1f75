/*
 * Adapts an OnlineODataProvider into a DataContext. Construction takes the provider's metadata and
 * selected version code, and keeps the provider for later lookups. The service path and service
 * root are fetched from the provider on first request and remembered in fields, so later calls
 * skip the provider. The public setters can reset or override these cached strings, and a reset to
 * null makes the next getter fetch again.
 */
package com.sap.client.odata.v4;

import com.sap.client.odata.v4.core.CheckProperty;

class AtomContext extends DataContext 
{

    private OnlineODataProvider dataService_;
    
    //# constructor
    
    public AtomContext(OnlineODataProvider dataService)
    {
        // The super call must come first, so the metadata is read from the argument before the
        // provider field is set.
        super(dataService.getMetadata());
        
        setDataService(dataService);
        setVersionCode(dataService.getSelectedVersionCode());
    }
    
    //## attribute dataService
    
    public final OnlineODataProvider getDataService()
    {
        return (OnlineODataProvider)CheckProperty.isDefined(this, "dataService", dataService_);
    }
    
    public final void setDataService(OnlineODataProvider value)
    {
        dataService_ = value;
    }
    
    //# private fields
    
    private String cachedServicePath_;
    private String cachedServiceRoot_;
    
    //# methods
    
    public String getCachedServicePath()
    {
        return cachedServicePath_;
    }

    public String getCachedServiceRoot()
    {
        return cachedServiceRoot_;
    }
    
    public String getServicePath()
    {
        // Looked up from the data service once, then cached.
        
        String servicePath = this.getCachedServicePath();
        
        // Null means not fetched yet; if the provider itself returns null, the lookup is repeated
        // on every call.
        if(servicePath == null)
        {
            servicePath = this.getDataService().currentServicePath();
            this.setCachedServicePath(servicePath);
        }
        
        return servicePath;
    }
    
    @Override
    public String getServiceRoot()
    {
        // Looked up from the data service once, then cached.
        
        String serviceRoot = this.getCachedServiceRoot();
        
        // The same null-means-unfetched rule applies to the root as to the path.
        if(serviceRoot == null)
        {
            serviceRoot = this.getDataService().currentServiceRoot();
            this.setCachedServiceRoot(serviceRoot);
        }
        
        return serviceRoot;
    }
    
    public void setCachedServicePath(String value)
    {
        cachedServicePath_ = value;
    }

    public void setCachedServiceRoot(String value)
    {
        cachedServiceRoot_ = value;
    }
    

}
