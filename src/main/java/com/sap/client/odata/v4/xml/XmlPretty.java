/*
 * Renders a document or element as a string by having its appendTo write into a new CharBuffer,
 * passing the indent through, with 0 when none is given.
 */
package com.sap.client.odata.v4.xml;

import com.sap.client.odata.v4.core.CharBuffer;

public abstract class XmlPretty {
  public static String printDocument(XmlDocument document) {
    return printDocument(document, 0);
  }
  
  public static String printDocument(XmlDocument document, int indent) {
    CharBuffer cb = new CharBuffer();
    document.appendTo(cb, indent);
    return cb.toString();
  }
  
  public static String printElement(XmlElement element) {
    return printElement(element, 0);
  }
  
  public static String printElement(XmlElement element, int indent) {
    CharBuffer cb = new CharBuffer();
    element.appendTo(cb, indent);
    return cb.toString();
  }
}
