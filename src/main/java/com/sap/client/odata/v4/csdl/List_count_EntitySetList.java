/*
 * Counts the entries of an EntitySetList for which the predicate returns true, calling it once per
 * entry in index order; an empty list gives 0, and a null result fails when booleanValue unboxes
 * it.
 */
package com.sap.client.odata.v4.csdl;

import com.sap.client.odata.v4.EntitySet;
import com.sap.client.odata.v4.EntitySetList;
import com.sap.client.odata.v4.core.Function1;

abstract class List_count_EntitySetList {
  public static int call(EntitySetList r$list, Function1<EntitySet,Boolean> r$function) {
    int r$result = 0;
    int r$i = 0;
    int r$length = r$list.length();
    while (r$i < r$length) {
      EntitySet r$item = r$list.get(r$i);
      if (r$function.call(r$item).booleanValue()) {
        r$result = r$result + 1;
      }
      r$i = r$i + 1;
    }
    return r$result;
  }
}
