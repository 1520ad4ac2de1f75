/*
 * Returns a sorted copy of a string list using the shared string comparer, so the caller's list
 * keeps its order.
 */
package com.sap.client.odata.v4;

abstract class List_sort_static_StringList_StringOperator_compare
{
  public static StringList call(StringList instance)
  {
    List_sort_static_StringList_StringOperator_compare_ItemComparer cmp = List_sort_static_StringList_StringOperator_compare_ItemComparer.singleton;
    StringList list = instance.copy(); list.sortWith(cmp); return list;
  }
}
