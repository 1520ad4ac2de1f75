/*
 * Narrows an untyped object to XmlElement and throws the CastException from cannotCast for null or
 * any other type.
 */
package com.sap.client.odata.v4.atom;

import com.sap.client.odata.v4.core.CastException;
import com.sap.client.odata.v4.xml.XmlElement;

abstract class Any_as_xml_XmlElement
{
    public static XmlElement cast(Object opt)
    {
        if (!(opt instanceof XmlElement))
        {
            throw CastException.cannotCast(opt, "com.sap.client.odata.v4.xml.XmlElement");
        }
        return (XmlElement)opt;
    }
}
