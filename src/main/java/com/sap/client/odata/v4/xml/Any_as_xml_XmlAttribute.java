/*
 * Narrows any object to XmlAttribute, or throws CastException when it is not one, null included.
 */
package com.sap.client.odata.v4.xml;

import com.sap.client.odata.v4.core.CastException;

abstract class Any_as_xml_XmlAttribute
{
  static public XmlAttribute cast(final Object arg)
  {
    if (arg instanceof XmlAttribute)
    { return (XmlAttribute)arg; }
    else
    { throw CastException.cannotCast(arg,"com.sap.client.odata.v4.xml.XmlAttribute"); }
  }
}
