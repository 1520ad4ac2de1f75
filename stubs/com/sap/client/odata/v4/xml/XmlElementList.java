// Stand-in for a class of the OData client library (not in this tree), written from its callers here.
package com.sap.client.odata.v4.xml;

import com.sap.client.odata.v4.ListBase;

/** A list of XML elements. */
public class XmlElementList extends ListBase {
    public XmlElementList() { this(4); }

    public XmlElementList(int capacity) { super(capacity); }

    public void add(XmlElement element) { getUntypedList().add(element); }

    public XmlElement get(int index) { return (XmlElement)getUntypedList().get(index); }
}
