/*
 * Holds one XML attribute as a mutable record of full name, local name, prefix, namespace URI and
 * value. It is built either field by field or from a parsed qualified name, and it prints itself
 * as name='value' with the value XML-escaped.
 */
package com.sap.client.odata.v4.xml;

import com.sap.client.odata.v4.core.CharBuffer;
import com.sap.client.odata.v4.core.StringFunction;

public class XmlAttribute
{
  public XmlAttribute()
  {
    // Name, local name and value start as empty strings, while prefix and namespace URI stay null,
    // so a default-built attribute reports hasPrefix() false.
    this.name_ = "";
    this.localName_ = "";
    this.value_ = "";
  }

  public XmlAttribute andValue(final String value_arg)
  {
    setValue(value_arg);
    return this;
  }

  public String getLocalName()
  { return this.localName_; }

  public String getName()
  { return this.name_; }

  public String getNamespaceURI()
  { return this.namespaceURI_; }

  public String getPrefix()
  { return this.prefix_; }

  public String getValue()
  { return this.value_; }

  public boolean hasPrefix()
  { return (getPrefix()) != null; }

  public void setLocalName(final String localName_arg)
  { this.localName_ = localName_arg; }

  public void setName(final String name_arg)
  { this.name_ = name_arg; }

  public void setNamespaceURI(final String namespaceURI_arg)
  { this.namespaceURI_ = namespaceURI_arg; }

  public void setPrefix(final String prefix_arg)
  { this.prefix_ = prefix_arg; }

  public void setValue(final String value_arg)
  { this.value_ = value_arg; }

  /**
   * The value is always wrapped in single quotes, and only the value is escaped; the name is
   * written as stored.
   */
  public String toString()
  { return CharBuffer.join4(getName(),"='",StringFunction.xmlEscape(getValue()),"'"); }

  //
  // Public static methods
  //

  static public XmlAttribute withName(final String name_arg)
  {
    // Splits the text with XmlName.parse and copies local name, prefix and full name from the
    // result, so the value stays empty and the namespace URI stays null until they are set.
    return XmlAttribute.withQName(XmlName.parse(name_arg));
  }

  static public XmlAttribute withQName(final XmlName qname)
  {
    return XmlAttribute._new1(qname.getLocalName(),qname.getPrefix(),qname.getFullName());
  }

  private static XmlAttribute _new1(final String localName_arg, final String prefix_arg, final String name_arg)
  {
    final XmlAttribute o = new XmlAttribute();
    o.setLocalName(localName_arg);
    o.setPrefix(prefix_arg);
    o.setName(name_arg);
    return o;
  }

  private String name_;
  private String localName_;
  private String namespaceURI_;
  private String prefix_;
  private String value_;
};
