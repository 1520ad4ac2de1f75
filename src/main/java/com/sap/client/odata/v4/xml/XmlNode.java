/*
 * Abstract XML node whose subclasses report their kind as one of three integer type constants.
 */
package com.sap.client.odata.v4.xml;

public abstract class XmlNode {
  public final static int TYPE_COMMENT = 1;
  public final static int TYPE_ELEMENT = 2;
  public final static int TYPE_TEXT = 3;
  /**
   * One of the TYPE_ constants.
   */
  public abstract int getType();
}
