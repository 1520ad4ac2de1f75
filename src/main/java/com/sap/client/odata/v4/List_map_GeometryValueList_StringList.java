/*
 * Maps each GeometryValue to a string with the given function, one call per item in index order,
 * into a new StringList presized to the source length.
 */
package com.sap.client.odata.v4;

import com.sap.client.odata.v4.core.Function1;

abstract class List_map_GeometryValueList_StringList
{
  public static StringList call(GeometryValueList self_gen_, Function1<GeometryValue,String> function)
  {
    StringList result = new StringList(self_gen_.length());
    for (int i = 0, c_ = self_gen_.length(); i < c_; i++) {
      GeometryValue each = self_gen_.get(i);
      String item = function.call(each);
      result.add(item);
    }
    return result;
  }
}
