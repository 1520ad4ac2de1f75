// Stand-in for a class of the OData client library (not in this tree), written from its callers here.
package com.sap.client.odata.v4.xml;

import com.sap.client.odata.v4.core.CharBuffer;
import com.sap.client.odata.v4.core.StringFunction;

/**
 * An XML element: name, attributes and child nodes (elements, text, comments). Lookups by name
 * (getAttribute, getElement, elementsNamed) match the full name or the local name.
 */
public class XmlElement extends XmlNode {
    private String name_ = "";
    private String localName_ = "";
    private String prefix_;
    private String namespaceURI_;
    private XmlAttributeList attributes_ = new XmlAttributeList();
    private XmlNodeList childNodes_ = new XmlNodeList();
    private boolean elements_;
    private boolean empty_;
    private int lineNumber_;

    public XmlElement() { }

    public int getType() { return TYPE_ELEMENT; }

    public static XmlElement withName(String name) { return withQName(XmlName.parse(name)); }

    public static XmlElement withQName(XmlName name) {
        XmlElement e = new XmlElement();
        e.name_ = name.getFullName();
        e.localName_ = name.getLocalName();
        e.prefix_ = name.getPrefix();
        return e;
    }

    public String getName() { return name_; }

    public String getLocalName() { return localName_; }

    public String getPrefix() { return prefix_; }

    public String getNamespaceURI() { return namespaceURI_; }

    public int getLineNumber() { return lineNumber_; }

    public void setLineNumber(int value) { lineNumber_ = value; }

    public boolean isEmpty() { return empty_; }

    public void setEmpty(boolean value) { empty_ = value; }

    public boolean hasElements() { return elements_; }

    public void setElements(boolean value) { elements_ = value; }

    public XmlAttributeList getAttributes() { return attributes_; }

    public void setAttributes(XmlAttributeList value) { attributes_ = value; }

    public XmlNodeList getChildNodes() { return childNodes_; }

    public void setChildNodes(XmlNodeList value) {
        childNodes_ = value;
        elements_ = false;
        for (int i = 0; i < value.length(); i++) if (value.get(i) instanceof XmlElement) elements_ = true;
    }

    public XmlElement addAttribute(String name, String value) {
        attributes_.add(XmlAttribute.withName(name).andValue(value));
        return this;
    }

    public void addAttributeWithQName(XmlName name, String value) {
        attributes_.add(XmlAttribute.withQName(name).andValue(value));
    }

    public void addChild(XmlNode child) {
        if (child instanceof XmlElement) elements_ = true;
        childNodes_.add(child);
        empty_ = false;
    }

    public XmlElement addElement(XmlElement child) {
        addChild(child);
        return this;
    }

    public XmlElement addText(String text) {
        addChild(XmlText.withText(text));
        return this;
    }

    private static boolean named(String full, String local, String name) {
        return name.equals(full) || name.equals(local);
    }

    /** The value of the attribute, or null if there is none. */
    public String getAttribute(String name) {
        for (int i = 0; i < attributes_.length(); i++) {
            XmlAttribute a = attributes_.get(i);
            if (named(a.getName(), a.getLocalName(), name)) return a.getValue();
        }
        return null;
    }

    public String getRequiredAttribute(String name) {
        String value = getAttribute(name);
        if (value == null) throw XmlException.withMessage(CharBuffer.join5("Element <", name_, "> is missing required attribute '", name, "'."));
        return value;
    }

    /** The first child element of that name, or null. */
    public XmlElement getElement(String name) {
        for (int i = 0; i < childNodes_.length(); i++) {
            XmlNode n = childNodes_.get(i);
            if (n instanceof XmlElement && named(((XmlElement)n).name_, ((XmlElement)n).localName_, name)) return (XmlElement)n;
        }
        return null;
    }

    public XmlElement getRequiredElement(String name) {
        XmlElement e = getElement(name);
        if (e == null) throw XmlException.withMessage(CharBuffer.join5("Element <", name_, "> is missing required child element <", name, ">."));
        return e;
    }

    public XmlElementList elementsNamed(String name) {
        XmlElementList list = new XmlElementList();
        for (int i = 0; i < childNodes_.length(); i++) {
            XmlNode n = childNodes_.get(i);
            if (n instanceof XmlElement && named(((XmlElement)n).name_, ((XmlElement)n).localName_, name)) list.add((XmlElement)n);
        }
        return list;
    }

    public XmlElementList getElements() {
        XmlElementList list = new XmlElementList();
        for (int i = 0; i < childNodes_.length(); i++) if (childNodes_.get(i) instanceof XmlElement) list.add((XmlElement)childNodes_.get(i));
        return list;
    }

    /** The text of the direct text children, joined. */
    public String getText() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < childNodes_.length(); i++) if (childNodes_.get(i) instanceof XmlText) sb.append(((XmlText)childNodes_.get(i)).getText());
        return sb.toString();
    }

    /** Sets the namespace URIs of this element, its attributes and descendants from the xmlns declarations in scope. */
    public void resolveNamespaces() { resolve(new java.util.HashMap<String, String>()); }

    private void resolve(java.util.Map<String, String> outer) {
        java.util.HashMap<String, String> scope = new java.util.HashMap<String, String>(outer);
        for (int i = 0; i < attributes_.length(); i++) {
            XmlAttribute a = attributes_.get(i);
            if (a.getName().equals("xmlns")) scope.put("", a.getValue());
            else if (a.getName().startsWith("xmlns:")) scope.put(a.getLocalName(), a.getValue());
        }
        namespaceURI_ = scope.get(prefix_ == null ? "" : prefix_);
        for (int i = 0; i < attributes_.length(); i++) {
            XmlAttribute a = attributes_.get(i);
            if (a.getPrefix() != null) a.setNamespaceURI(scope.get(a.getPrefix()));
        }
        for (int i = 0; i < childNodes_.length(); i++) if (childNodes_.get(i) instanceof XmlElement) ((XmlElement)childNodes_.get(i)).resolve(scope);
    }

    /** Appends two spaces per indent level (nothing for a negative indent). */
    public static void addIndent(CharBuffer buffer, int indent) {
        for (int i = 0; i < indent; i++) buffer.append("  ");
    }

    /** Appends this element as XML; with indent >= 0 child elements go on their own indented lines. */
    public void appendTo(CharBuffer buffer, int indent) {
        addIndent(buffer, indent);
        buffer.append("<");
        buffer.append(name_);
        for (int i = 0; i < attributes_.length(); i++) {
            buffer.append(" ");
            buffer.append(attributes_.get(i).toString());
        }
        if (childNodes_.length() == 0) {
            buffer.append("/>");
        } else {
            buffer.append(">");
            boolean pretty = indent >= 0 && elements_;
            for (int i = 0; i < childNodes_.length(); i++) {
                XmlNode n = childNodes_.get(i);
                if (n instanceof XmlElement) {
                    if (pretty) buffer.append("\n");
                    ((XmlElement)n).appendTo(buffer, pretty ? indent + 1 : -1);
                } else {
                    buffer.append(n.toString());
                }
            }
            if (pretty) {
                buffer.append("\n");
                addIndent(buffer, indent);
            }
            buffer.append("</");
            buffer.append(name_);
            buffer.append(">");
        }
    }

    public String toString() {
        CharBuffer buffer = new CharBuffer();
        appendTo(buffer, -1);
        return buffer.toString();
    }
}
