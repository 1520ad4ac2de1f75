/*
 * Narrows any object to XmlText, or throws CastException when it is not one, null included.
 */
package com.sap.client.odata.v4.xml;

import com.sap.client.odata.v4.core.CastException;

abstract class Any_as_xml_XmlText
{
  static public XmlText cast(final Object arg)
  {
    if (arg instanceof XmlText)
    { return (XmlText)arg; }
    else
    { throw CastException.cannotCast(arg,"com.sap.client.odata.v4.xml.XmlText"); }
  }
}
