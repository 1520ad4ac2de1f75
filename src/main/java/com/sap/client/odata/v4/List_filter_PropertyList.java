/*
 * Returns a new PropertyList of the properties for which the predicate returns true, keeping their
 * order; the code never modifies the source.
 */
package com.sap.client.odata.v4;

import com.sap.client.odata.v4.core.Function1;

abstract class List_filter_PropertyList
{
  public static PropertyList call(PropertyList self_gen_, Function1<Property,Boolean> predicate)
  {
    PropertyList result = new PropertyList();
    for (int i = 0, c_ = self_gen_.length(); i < c_; i++) {
      Property each = self_gen_.get(i);
      if (predicate.call(each)) {
        result.add(each);
      }
    }
    return result;
  }
}
