/*
 * Builds a ComplexValueList from any ListBase, keeping nulls via addNullable and each ComplexValue
 * in order. Entries of other types are dropped and set sync, which goes to shareWith with the
 * source.
 */
package com.sap.client.odata.v4;

import com.sap.client.odata.v4.core.UntypedList;

abstract class Share_withNullable_ComplexValueList 
{
  public static ComplexValueList call(ListBase source)
  {
    UntypedList untyped = source.getUntypedList();
    
    int length = untyped.length();
    ComplexValueList copy = new ComplexValueList(length);
    
    boolean sync = false;

    for (int i = 0; i < length; i++)
    {
      Object item = untyped.get(i);
      
      if (item == null)
        copy.addNullable(null);
      else if (item instanceof ComplexValue)
        copy.add((ComplexValue)(item));
      else 
        sync = true;
    }
    
    copy.shareWith(source, sync);
    
    return copy;
  }
}
