/*
 * Maps each point of a multi-point coordinate set through the callback, in index order, into a new
 * string list presized to the point count.
 */
package com.sap.client.odata.v4;

import com.sap.client.odata.v4.core.Function1;

abstract class List_map_MultiPointCoordinates_StringList
{
  public static StringList call(MultiPointCoordinates instance, Function1<PointCoordinates, String> cb)
  {
    // Create a result list by mapping each element.
    StringList list = new StringList(instance.length());
    for (int i = 0, n = instance.length(); i < n; ++i)
    {
      list.add(cb.call(instance.get(i)));
    }
    return list;
  }
}
