/*
 * Serves as a DataContext built from an online provider's metadata and selected version code, and
 * also reports that provider's current service root and path. Each is fetched from the provider on
 * first use and kept until the cached value is set back to null.
 */
package com.sap.client.odata.v4;

import com.sap.client.odata.v4.core.CheckProperty;

class JsonContext extends DataContext
{
  /* constructors */

  public JsonContext(OnlineODataProvider dataService)
  {
    super(dataService.getMetadata());
    setDataService(dataService);
    setVersionCode(dataService.getSelectedVersionCode());
  }

  /* methods */

  public String getCachedServicePath()
  {
    return cachedServicePath_;
  }

  public String getCachedServiceRoot()
  {
    return cachedServiceRoot_;
  }

  public final OnlineODataProvider getDataService()
  {
    return (OnlineODataProvider)CheckProperty.isDefined(this, "dataService", dataService_);
  }

  public String getServicePath()
  {
    String servicePath = getCachedServicePath();
    // A null cache means not fetched yet, so setting the cache to null forces the next call to ask
    // the data service again; getServiceRoot works the same way.
    if (servicePath == null) {
      servicePath = getDataService().currentServicePath();
      setCachedServicePath(servicePath);
    }
    return servicePath;
  }

  @Override
  public String getServiceRoot()
  {
    String serviceRoot = getCachedServiceRoot();
    if (serviceRoot == null) {
      serviceRoot = getDataService().currentServiceRoot();
      setCachedServiceRoot(serviceRoot);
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

  public final void setDataService(OnlineODataProvider value)
  {
    dataService_ = value;
  }

  /* dynamic data */

  private OnlineODataProvider dataService_;
  private String cachedServiceRoot_;
  private String cachedServicePath_;
}
