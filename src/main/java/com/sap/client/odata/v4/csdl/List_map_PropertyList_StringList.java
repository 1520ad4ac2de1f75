/*
 * Applies a function to each Property of a PropertyList in index order and collects the returned
 * strings into a StringList presized to the list length; an empty input yields an empty
 * StringList.
 */
package com.sap.client.odata.v4.csdl;

import com.sap.client.odata.v4.Property;
import com.sap.client.odata.v4.PropertyList;
import com.sap.client.odata.v4.StringList;
import com.sap.client.odata.v4.core.Function1;

abstract class List_map_PropertyList_StringList {
  public static StringList call(PropertyList r$list, Function1<Property,String> r$function) {
    StringList r$result = new StringList(r$list.length());
    int r$i = 0;
    int r$length = r$list.length();
    while (r$i < r$length) {
      Property r$item = r$list.get(r$i);
      r$result.add(r$function.call(r$item));
      r$i = r$i + 1;
    }
    return r$result;
  }
}
