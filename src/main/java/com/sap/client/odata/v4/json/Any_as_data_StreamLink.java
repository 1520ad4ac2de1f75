/*
 * Casts an arbitrary object to StreamLink, or throws a CastException naming that type.
 */
package com.sap.client.odata.v4.json;

import com.sap.client.odata.v4.StreamLink;
import com.sap.client.odata.v4.core.CastException;

abstract class Any_as_data_StreamLink {
  public static StreamLink cast(Object _source) {
    // Null fails instanceof, so null input throws.
    if (_source instanceof com.sap.client.odata.v4.StreamLink) {
      return (StreamLink)_source;
    } 
    throw CastException.cannotCast(_source, "com.sap.client.odata.v4.StreamLink");
  }
}
