package com.sap.client.odata.v4.xml;

import com.sap.client.odata.v4.core.CharBuffer;
import com.sap.client.odata.v4.core.StringFunction;

/**
 * A colon-separated XML name. localName starts as "". A null prefix means the name has no prefix.
 */
public class XmlName {
  private String localName = "";
  private String prefix;
  private String createFullName() {
    if (getPrefix() != null) {
      // For example, prefix "edm" and local name "Key" give "edm:Key".
      return CharBuffer.join3(getPrefix(),":",getLocalName());
    }
    else {
      return getLocalName();
    }
  }

  /**
   * Compound name: <prefix:><localName>
   */
  public String getFullName() {
    return createFullName();
  }

  public String getLocalName() {
    return localName;
  }

  /**
   * The prefix, or null if there is none.
   */
  public String getPrefix() {
    return prefix;
  }


  /**
   * The parameter 'value' is parsed and set as fullName, localName and prefix.
   */
  static public XmlName parse(String value) {
    // Splits at the first colon only, so "a:b:c" gives prefix "a" and local name "b:c".
    int i = StringFunction.indexOf(value, ":");
    if (i == - 1) {
      return create(value, null, value);
    }
    else {
      return create(StringFunction.substring(value, i + 1), StringFunction.substring(value, 0, i), value);
    }
  }

  /**
   * If the parameter 'value' contains a prefix is set otherwise the prefix is removed.
   */
  public void setFullName(String value) {
    int i = StringFunction.indexOf(value, ":");
    if (i == - 1) {
      // Without a colon, any earlier prefix is cleared.
      setPrefix(null);
      setLocalName(value);
    }
    else {
      setPrefix(StringFunction.substring(value, 0, i));
      setLocalName(StringFunction.substring(value, i + 1));
    }
  }

  public void setLocalName(String value) {
    localName = value;
  }

  /**
   * Generated. null removes the prefix.
   * The parameter 'value' is set as prefix.
   */
  public void setPrefix(String value) {
    prefix = value;
  }

  @Override
  public String toString() {
    return createFullName();
  }

  static private XmlName create(final String localName, final String prefix, final String fullName) {
    XmlName result = new XmlName();
    result.setLocalName(localName);
    result.setPrefix(prefix);
    // Runs last and re-derives prefix and localName from fullName. It overrides the two setters
    // above, which agree with it when called from parse.
    result.setFullName(fullName);
    return result;
  }
}
