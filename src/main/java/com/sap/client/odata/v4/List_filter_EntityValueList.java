/*
 * Builds a new EntityValueList holding, in their original order, the items for which the predicate
 * returns true; the code never modifies the source list.
 */
package com.sap.client.odata.v4;

import com.sap.client.odata.v4.core.Function1;

abstract class List_filter_EntityValueList
{
  public static EntityValueList call(EntityValueList self_gen_, Function1<EntityValue,Boolean> predicate)
  {
    EntityValueList result = new EntityValueList();
    for (int i = 0, c_ = self_gen_.length(); i < c_; i++) {
      EntityValue each = self_gen_.get(i);
      if (predicate.call(each)) {
        result.add(each);
      }
    }
    return result;
  }
}
