/*
 * Replaces a null EntitySet with the shared EntitySet.undefined value and returns any non-null set
 * unchanged.
 */
package com.sap.client.odata.v4.json;

import com.sap.client.odata.v4.EntitySet;

abstract class Default_undefined_EntitySet {
  public static EntitySet ifNull(EntitySet _value) {
    if (_value == null) {
      return EntitySet.undefined;
    } else {
      return _value;
    } 
  }
}
