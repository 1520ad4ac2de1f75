/*
 * Comparer used when sorting string lists: each item is unwrapped to a plain String, and the pair
 * is ordered by StringOperator.compare. One shared instance is exposed for reuse.
 */
package com.sap.client.odata.v4;

import com.sap.client.odata.v4.core.Comparer;
import com.sap.client.odata.v4.core.StringOperator;

class List_sort_static_StringList_StringOperator_compare_ItemComparer extends Comparer
{
  public final static List_sort_static_StringList_StringOperator_compare_ItemComparer singleton = new List_sort_static_StringList_StringOperator_compare_ItemComparer();

  public int compare(Object a, Object b)
  {
    String a2 = StringValue.unwrap(a);
    String b2 = StringValue.unwrap(b);
    return StringOperator.compare(a2, b2);
  }
}
