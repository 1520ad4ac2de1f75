/*
 * Represents an XML comment node that holds its text; the text is set through withText or setText
 * and printed between comment markers.
 */
package com.sap.client.odata.v4.xml;

import com.sap.client.odata.v4.core.CharBuffer;

public class XmlComment
extends XmlNode
{
  public XmlComment()
  {
    this.text_ = "";
  }

  public String getText()
  { return this.text_; }

  public void setText(final String text_arg)
  { this.text_ = text_arg; }

  /**
   * The text is inserted unescaped, with one space inside each marker: text hi gives <!-- hi -->.
   */
  public String toString()
  { return CharBuffer.join3("<!-- ",getText()," -->"); }

  //
  // Public static methods
  //

  public static XmlComment withText(final String text_arg)
  {
    return XmlComment._new1(text_arg);
  }

  private static XmlComment _new1(final String text_arg)
  {
    final XmlComment o = new XmlComment();
    o.setText(text_arg);
    return o;
  }

  @Override
  public int getType()
  { return 1; }

  private String text_;
}
