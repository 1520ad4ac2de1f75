package com.sap.client.odata.v4.xml;

import com.sap.client.odata.v4.core.StringFunction;

public class XmlText extends XmlNode {
  /**
   * Starts as "", so getText returns a non-null string until setText is called.
   */
  private String text_ = "";

  public XmlText() {}
  
  @Override
  public int getType() { return 3; }

  public String getText() { return text_; }

  public void setText(String text) { this.text_ = text; }

  /**
   * Returns the text XML-escaped through StringFunction.xmlEscape, while getText returns it
   * unescaped.
   */
  @Override public String toString() {
    return StringFunction.xmlEscape(getText());
  }

  public static XmlText withText(String text) {
    return newText(text);
  }
  
  private static XmlText newText(String text) {
    XmlText trait = new XmlText();
    trait.setText(text);
    return trait;
  }
}
