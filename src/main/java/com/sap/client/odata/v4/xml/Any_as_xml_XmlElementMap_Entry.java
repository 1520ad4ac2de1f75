/*
 * Narrows any object to the nested XmlElementMap.Entry type, or throws CastException when it is
 * not one, null included.
 */
package com.sap.client.odata.v4.xml;

import com.sap.client.odata.v4.core.CastException;

abstract class Any_as_xml_XmlElementMap_Entry
{
  static public XmlElementMap.Entry cast(final Object arg)
  {
    if (arg instanceof XmlElementMap.Entry)
    { return (XmlElementMap.Entry)arg; }
    else
    { throw CastException.cannotCast(arg,"com.sap.client.odata.v4.xml.XmlElementMap.Entry"); }
  }
}
