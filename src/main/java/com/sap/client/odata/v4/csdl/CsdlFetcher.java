package com.sap.client.odata.v4.csdl;

import com.sap.client.odata.v4.core.Ignore;
import com.sap.client.odata.v4.core.StringFunction;

/**
 * The base class to be implemented by classes that are able to fetch CSDL metadata as text.
 */
public abstract class CsdlFetcher {
  /**
   * Determine whether a referenced namespace is to be used/fetched.
   * The default implementation returns true unless the namespace starts with "Org.OData." or "com.sap.vocabularies." or "com.sap.cloud.server.odata."
   */
  public boolean accept(String uri, String ns) {
    // The result depends only on the namespace prefix. For example, "Org.OData.Core.V1" is
    // rejected and "My.Service" is accepted.
    Ignore.valueOf_string(uri);
    return !StringFunction.startsWith(ns, "Org.OData.") && !StringFunction.startsWith(ns, "com.sap.vocabularies.") && !StringFunction.startsWith(ns, "com.sap.cloud.server.odata.");
  }

  /**
   * Fetch the text of a schema or reference with the given URI and namespace and return the result.
   */
  public abstract String fetch(String uri, String ns);

  /**
   * Determine whether a referenced namespace is to be ignored.
   * The default implementation returns false.
   */
  public boolean ignore(String uri, String ns) {
    // By default nothing is ignored, whatever the arguments.
    Ignore.valueOf_string(uri);
    Ignore.valueOf_string(ns);
    return false;
  }
}
