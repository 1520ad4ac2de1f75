package com.sap.client.odata.v4.xml;

import com.sap.client.odata.v4.DataFormatException;

/**
 * Error type for this XML package, built on DataFormatException.
 */
public class XmlException extends DataFormatException {
  protected XmlException(String message, Throwable exception) {
    super(message,exception);
  }
  /**
   * Generated. Creates a Exception without a message
   */
  public XmlException() {
  }
  /**
   * Generated. Create a Exception with the given message.
   */
  static public XmlException withMessage(String message) {
    return create(message);
   }
  static private XmlException create(String message) {
     // The cause is always null here. The message goes to the constructor and is also applied
     // through setMessage.
     XmlException result = new XmlException(message, null);
     result.setMessage(message);
     return result;
   }
}
