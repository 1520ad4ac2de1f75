/*
 * Counts the items of an EntityValueList for which the predicate returns true, calling it once per
 * item in index order; an empty list gives 0.
 */
package com.sap.client.odata.v4;

import com.sap.client.odata.v4.core.Function1;

abstract class List_count_EntityValueList
{
  public static int call(EntityValueList self_gen_, Function1<EntityValue,Boolean> predicate)
  {
    int result = 0;
    for (int i = 0, c_ = self_gen_.length(); i < c_; i++) {
      EntityValue each = self_gen_.get(i);
      if (predicate.call(each)) {
        result++;
      }
    }
    return result;
  }
}
