/*
 * Narrows any object to MapFromString, returning it unchanged if it is one and otherwise throwing
 * CastException, also for null.
 */
package com.sap.client.odata.v4.xml;

import com.sap.client.odata.v4.core.CastException;
import com.sap.client.odata.v4.core.MapFromString;

abstract class Any_as_core_MapFromString
{
  static public MapFromString cast(final Object arg)
  {
    if (arg instanceof MapFromString)
    { return (MapFromString)arg; }
    else
    { throw CastException.cannotCast(arg,"com.sap.client.odata.v4.core.MapFromString"); }
  }
}
