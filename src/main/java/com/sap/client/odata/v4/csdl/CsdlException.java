package com.sap.client.odata.v4.csdl;

import com.sap.client.odata.v4.DataSchemaException;
import com.sap.client.odata.v4.core.CharBuffer;
import com.sap.client.odata.v4.xml.XmlElement;

/**
 * Thrown if any issues are encountered when reading and parsing CSDL metadata.
 */
public class CsdlException extends DataSchemaException {
  /**
   * Null unless the exception was built by withElement or setElement was called.
   */
  private XmlElement element_;

  protected CsdlException(String message, Throwable cause) {
    super(message, cause);
  }

  public CsdlException() {
    super();
  }

  /**
   * Report that a schema could not be fetched.
   */
  public static CsdlException cannotFetch(String schema) {
    // For example, cannotFetch("X") carries the message "Cannot fetch: X".
    return CsdlException.withMessage(CharBuffer.join2("Cannot fetch: ", schema));
  }

  /**
   * The XML element that caused the failure.
   *
   * @return the XML element or null
   */
  public XmlElement getElement() {
    return this.element_;
  }

  public void setElement(XmlElement element) {
    this.element_ = element;
  }

  /**
   * Report an unknown schema.
   */
  public static CsdlException unknownSchema(String schema) {
    // For example, unknownSchema("X") carries the message "Unknown schema: X".
    return CsdlException.withMessage(CharBuffer.join2("Unknown schema: ", schema));
  }

  /**
   * Report a typical exception related to CSDL parsing with a given cause.
   */
  public static CsdlException withCause(RuntimeException cause) {
    return CsdlException._new1(cause);
  }

  /**
   * Report a typical exception related to CSDL parsing with a given cause
   * and an additional message.
   */
  public static CsdlException withCauseAndMessage(RuntimeException cause, String message) {
    return CsdlException._new2(cause, message);
  }

  /**
   * Report a typical exception related to CSDL parsing with an additional
   * message and a reference to the XML element that caused the failure.
   */
  public static CsdlException withElement(XmlElement element, String message) {
    return CsdlException._new3(message, element);
  }

  /**
   * Report a typical exception related to CSDL parsing and an additional
   * message.
   */
  public static CsdlException withMessage(String message) {
    return CsdlException._new4(message);
  }

  private static CsdlException _new1(RuntimeException cause) {
    // No message is given, so only the cause describes the failure. The cause goes to the
    // constructor and is also recorded through setCause.
    CsdlException exception = new CsdlException(null, cause);
    exception.setCause(cause);
    return exception;
  }

  private static CsdlException _new2(RuntimeException cause, String message) {
    CsdlException exception = new CsdlException(message, cause);
    exception.setCause(cause);
    exception.setMessage(message);
    return exception;
  }

  private static CsdlException _new3(String message, XmlElement element) {
    // withElement is the only factory that attaches an element. The cause stays null here.
    CsdlException exception = new CsdlException(message, null);
    exception.setMessage(message);
    exception.setElement(element);
    return exception;
  }

  private static CsdlException _new4(String message) {
    CsdlException exception = new CsdlException(message, null);
    exception.setMessage(message);
    return exception;
  }
}
