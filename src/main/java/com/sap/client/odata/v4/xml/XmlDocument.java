/*
 * Holds an XML document as an optional declaration string plus a root XmlElement. Text is parsed
 * into a document through XmlParser, and the document is written back as a declaration line
 * followed by the root element's own output.
 */
package com.sap.client.odata.v4.xml;

import com.sap.client.odata.v4.CharStream;
import com.sap.client.odata.v4.core.CharBuffer;
import com.sap.client.odata.v4.core.CheckProperty;

public class XmlDocument
{
  public XmlDocument()
  {}

  public void appendTo(final CharBuffer buf)
  {
    final CharBuffer buf_arg = buf;
    // -1 is the indent used when the caller gives none; toString also goes through this path.
    final int indent_arg = -1;
    this.appendTo(buf_arg,indent_arg);
  }

  public void appendTo(final CharBuffer buf, final int indent_arg)
  {
    XmlElement.addIndent(buf,indent_arg);
    // A stored declaration is written as is, followed by a newline; otherwise a version 1.0 utf-8
    // declaration is written, so the output always starts with one.
    if (getDeclaration() != null)
    {
      buf.append(getDeclaration());
      buf.append("\n");
    }
    else
    { buf.append("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n"); }
    getRootElement().appendTo(buf,indent_arg);
  }

  //
  // Public methods
  //

  public String getDeclaration()
  { return this.declaration_; }

  public XmlElement getRootElement()
  {
    final Object selfValue = this;
    final String name = "rootElement";
    final XmlElement value = this.rootElement_;
    // Returns rootElement_ after CheckProperty.isDefined has checked it under the name
    // rootElement; appendTo and resolveNamespaces both read the root this way.
    final XmlElement value_arg = (XmlElement)CheckProperty.isDefined(selfValue,name,value);
    return value_arg;
  }

  //
  // Public static methods
  //

  public static XmlDocument parse(final String text_arg)
  {
    // Same as parseMixed with inParameter set to false.
    return XmlParser.parseDocument(CharStream.fromString(text_arg),false);
  }

  public static XmlDocument parseMixed(final String text_arg, final boolean inParameter_arg)
  {
    return XmlParser.parseDocument(CharStream.fromString(text_arg),inParameter_arg);
  }

  public void resolveNamespaces()
  { this.getRootElement().resolveNamespaces(); }

  public void setDeclaration(final String declaration_arg)
  { this.declaration_ = declaration_arg; }

  public void setRootElement(final XmlElement rootElement_arg)
  { this.rootElement_ = rootElement_arg; }

  public String toString()
  {
    final CharBuffer theString = new CharBuffer();
    this.appendTo(theString);
    return theString.toString();
  }

  private String declaration_;
  private XmlElement rootElement_;
}
