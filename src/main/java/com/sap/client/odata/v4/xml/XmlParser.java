/*
 * Parses XML text from a CharStream into elements, comments and text. It works either all at once
 * (parseDocument, static_parseElement) or step by step, where the start factories read only the
 * root start tag and callers pull children with nextChild or nextChildElement. All input goes
 * through read and unread, which keep the line counter used in error messages in step with
 * pushed-back characters. One shared CharBuffer collects text, names, attribute values, comments
 * and processing instructions in turn, so each reader clears it before use and nextChild clears it
 * after returning a node.
 */
package com.sap.client.odata.v4.xml;

import com.sap.client.odata.v4.CharStream;
import com.sap.client.odata.v4.core.CharBuffer;
import com.sap.client.odata.v4.core.CharFunction;
import com.sap.client.odata.v4.core.CheckProperty;
import com.sap.client.odata.v4.core.IntFunction;
import com.sap.client.odata.v4.core.NullableObject;
import com.sap.client.odata.v4.core.StringDefault;
import com.sap.client.odata.v4.core.StringFunction;
import com.sap.client.odata.v4.core.StringOperator;

public class XmlParser {
  /**
   * Stays CharStream.empty until newParser or newElementParser assigns the real stream.
   */
  private CharStream stream = CharStream.empty;
  /**
   * Shared scratch buffer: readQName, readValue, readComment and readXmlPI clear it, so text
   * pending in nextChild must be flushed into the element before any of them runs.
   */
  private CharBuffer buffer = new CharBuffer();
  
  private XmlParser() {}

  /**
   * On a mismatch the character is pushed back before throwing, so the line counter matches the
   * stream position reported in the message.
   */
  private void expectNext(char expected, boolean skipWhitespace) {
    char ch;
    while (true) {
      ch = read();
      if (!skipWhitespace || ch > 0x20) break;
    }
    if (ch != expected) {
      unread(ch);
      throw getException(
          "Found '" + CharFunction.toString(ch) +
            "' while expecting '" + CharFunction.toString(expected) + "'.");
    }
  }
  
  /**
   * Set only through newElementParser; when true, an xml declaration in the input throws.
   */
  private boolean elementOnly = false;

  private int line = 1;
  /**
   * The factories always overwrite this with their argument, and their one-argument overloads pass
   * false.
   */
  private boolean mixed = true;
  
  private String declaration_;
  
  public String getDeclaration() { return declaration_; }

  /**
   * Prefixes the message with the stream's file name, or "xml" when that is null, and the current
   * line, e.g. "xml:3 Expected root element.".
   */
  private XmlException getException(String message) {
    return XmlException.withMessage(
      StringDefault.ifNull(stream.getFileName(), "xml") + ":" + IntFunction.toString(line) + " " + message);
  }

  /**
   * Returns the next comment or element under element, or null once the matching end tag is
   * consumed or when element is empty. Character data is not returned; it builds up in buffer and
   * is added to element as text. Processing instructions and CDATA do not return a node, so the
   * loop carries on after them.
   */
  public XmlNode nextChild(XmlElement element, boolean exposeElements) {
    if (element.isEmpty()) return null;
    
    char ch;
    
    CharBuffer buffer = this.buffer;
    
    while (true) {
      ch = read();
      
      if (ch == '<') {
        // Pending text is flushed first because readXmlPI overwrites buffer; only "<?xml "
        // declarations are recorded, other instructions are dropped.
        if (readMatch('?', false)) {
          if (buffer.getLength() != 0) {
            // Flush before reading nested node.
            element.addText(buffer.toString());
            buffer.clear();
          }
          String pi = readXmlPI();
          buffer.clear();
          if (StringFunction.startsWith(pi, "<?xml ")) {
            if (elementOnly) throw getException("Unexpected xml declaration (parsing element only).");
            if (getDeclaration() != null) throw getException("Enexpected xml declaration (already seen one of these).");
            if (hasRoot) throw getException("Uexpected xml declaration (already seen root element).");
            setDeclaration(pi);
          }
        } else if (readMatch('!', false)) {
          if (readMatch('-', false)) {
            expectNext('-', false);
            if (buffer.getLength() != 0) {
              // Flush before reading nested node.
              element.addText(buffer.toString());
              buffer.clear();
            }
            final XmlComment comment = XmlComment.withText(readComment());
            buffer.clear();
            return comment;
          } else if (readMatch('[', false)) {
            expectNext('C', false);
            expectNext('D', false);
            expectNext('A', false);
            expectNext('T', false);
            expectNext('A', false);
            expectNext('[', false);
            // readCData appends to buffer without clearing it, so CDATA content merges with the
            // text read before and after it.
            readCData();
          } else {
            throw getException("Expected CDATA section or XML comment.");
          }
        } else if (readMatch('/', true)) {
          if (buffer.getLength() != 0) {
            // Text before the end tag is kept when mixed is on, or when the element has no child
            // elements, so <a>x</a> keeps "x" even with mixed off.
            if (mixed || !(element.hasElements())) {
              element.addText(buffer.toString());
            }
          }
          final String closeTag = ((XmlName) NullableObject.getValue(readQName("element", true, false))).getFullName();
          expectNext('>', true);
          // The end tag must spell the same full name as the start tag, prefix included; otherwise
          // both names go into the exception.
          if (StringOperator.notEqual(closeTag, element.getName())) {
            throw getException("End tag </" + closeTag + "> does not match start tag <" + element.getName() + ">.");
          }
          buffer.clear();
          return null;
        } else {
          if (buffer.getLength() != 0) {
            if (mixed) {
              element.addText(buffer.toString());
            }
            // Note that here, if 'mixed' is false, any presumed significant
            // whitespace will have been discarded.
            buffer.clear();
          }
          // The '<' is pushed back because nextElement expects to read it itself.
          unread('<');
          element.setElements(true);
          // With exposeElements false, only the start tag is read, so the caller must consume that
          // child's content before asking for the next sibling.
          final XmlElement e = exposeElements ? parseElement() : nextElement();
          buffer.clear();
          return e;
        }
      } else if (ch == '&') {
        // Pushed back because readXChar reads the '&' itself.
        unread(ch);
        buffer.add(readXChar());
      } else {
        buffer.add(ch);
      }
    }
  }
  
  /**
   * Skips comments and returns the first element child, or null once the end tag is reached.
   */
  public XmlElement nextChildElement(XmlElement element, boolean exposeElements) {
    XmlNode child;
    while ((child = nextChild(element, exposeElements)) != null) {
      if (child instanceof XmlElement) return (XmlElement) child;
    }
    return null;
  }
  
  /**
   * Reads a start tag, skipping whitespace up to '<'. Attributes are read until readQName returns
   * null at '/' or '>'. A "/>" marks the element empty, so nextChild and readChildren return right
   * away for it.
   */
  public XmlElement nextElement() {
    char ch;
    while (true) {
      ch = read();
      if (ch <= 0x20) continue;
      if (ch == '<') break;
      throw getException("Expected xml element.");
    }
    final XmlName name = (XmlName) NullableObject.getValue(readQName("element", true, false));
    final int lineNumber = this.line;
    final XmlElement element = XmlElement.withQName(name);
    element.setLineNumber(lineNumber);
    XmlName attribute;
    while ((attribute = readQName("attribute", false, true)) != null) {
      expectNext('=', true);
      element.addAttributeWithQName(attribute, readValue());
    }
    if (!readMatch('/', true)) {
      expectNext('>', true);
    } else {
      // After '/' the '>' must follow at once, with no whitespace.
      expectNext('>', false);
      element.setEmpty(true);
    }
    // Cleared because readQName and readValue leave their last result in buffer, which nextChild
    // would otherwise treat as pending text.
    buffer.clear();
    return element;
  }

  public static XmlDocument parseDocument(CharStream cs) {
    return parseDocument(cs, false);
  }
  
  public static XmlDocument parseDocument(CharStream cs, boolean mixed) {
    XmlParser parser = newParser(cs, mixed);
    
    // A throwaway parent element lets nextChildElement consume the prolog (declaration, comments,
    // whitespace) before the root; hasRoot is set afterwards, so a later declaration throws.
    XmlElement elem = parser.nextChildElement(new XmlElement(), false);
    if (elem == null) throw parser.getException("Expected root element.");
    parser.setRootElement(elem);
    parser.hasRoot = true;
    parser.readChildren(elem);
    
    return newDocument(elem, parser.getDeclaration());
  }

  public XmlElement parseElement() {
    XmlElement elem = nextElement();
    readChildren(elem);
    return elem;
  }

  /**
   * End of stream always throws, so callers never see -1. Counting '\n' here and undoing it in
   * unread keeps line correct across pushback.
   */
  private char read() {
    int i = stream.readChar();
    if (i == -1) throw getException("Unexpected end of xml.");
    if (i == '\n') ++line;
    return (char) (i & 0xffff);
  }
  
  /**
   * Appends text up to "]]>" into buffer. For "]]x": the first ']' matches a second ']', '>'
   * fails, so x and one ']' are pushed back and ']' is added. The next pass reads ']' again, finds
   * no match and adds it, giving "]]x".
   */
  private void readCData() {
    char ch;
    CharBuffer buffer = this.buffer;
    while (true) {
      ch = read();
      if (ch == ']' && readMatch(']', false)) {
        if (readMatch('>', false)) return;
        unread(']');
      }
      buffer.add(ch);
    }
  }
  
  /**
   * Adds each node nextChild returns until the end tag; text is added inside nextChild itself.
   */
  public void readChildren(XmlElement element) {
    XmlNode child;
    if (element.isEmpty()) return;
    while ((child = nextChild(element, true)) != null) {
      element.addChild(child);
    }
  }

  /**
   * Unlike readCData, this clears buffer first and returns only the text between "<!--" and "-->".
   */
  private String readComment() {
    char ch;
    CharBuffer buffer = this.buffer;
    buffer.clear();
    while (true) {
      ch = read();
      if (ch == '-' && readMatch('-', false)) {
        if (readMatch('>', false)) return buffer.toString();
        else unread('-');
      }
      buffer.add(ch);
    }
  }

  /**
   * Consumes the next character only if it matches; with skipWhitespace on, whitespace skipped
   * before a failed match stays consumed.
   */
  private boolean readMatch(char expected, boolean skipWhitespace) {
    char ch;
    while (true) {
      ch = read();
      if (skipWhitespace && ch <= 0x20) continue;
      if (ch == expected) return true;
      unread(ch);
      return false;
    }
  }

  /**
   * Reads a name up to whitespace, '=', '/' or '>', which is pushed back. Each ':' moves the
   * split, so the last colon decides it. For "m:type", shortLength is 1, the prefix is range 0..1
   * "m", the local name is range 2..6 "type", and the full name is "m:type". It returns null for
   * an empty name when not required, which ends the attribute loop.
   */
  private XmlName readQName(String kind, boolean required, boolean skipLeadingWhitespace) {
    char ch;
    int fullLength;
    int shortLength = -1;
    CharBuffer buffer = this.buffer;
    buffer.clear();
    while (true) {
      ch = read();
      if (ch >= 0x41 && ch <= 0x7a) buffer.add(ch);
      else if (ch >= 0x30 && ch <= 0x39) buffer.add(ch);
      else if (ch <= 0x20 && skipLeadingWhitespace && buffer.getLength() == 0) continue;
      else if (ch <= 0x20 || ch == '=' || ch == '/' || ch == '>') {
        unread(ch);
        fullLength = buffer.getLength();
        if (fullLength == 0) {
          if (required) throw getException("Expected " + kind + " name.");
          return null;
        }
        break;
      } else if (ch == ':') {
        shortLength = buffer.getLength();
        buffer.add(ch);
      } else buffer.add(ch);
    }
    if (shortLength == -1) return newName(buffer.toString());
    else {
      return newQualifiedName(
          buffer.getRange(shortLength + 1, fullLength),
          buffer.getRange(0, shortLength),
          buffer.toString());
    }
  }

  /**
   * Skips whitespace up to the opening quote; the value ends only at the same quote kind, so the
   * other kind may appear inside, and entities are decoded.
   */
  private String readValue() {
    char ch;
    char quote;
    while (true) {
      ch = read();
      if (ch == '"' || ch == '\'') break;
      if (ch <= 0x20) continue;
      throw getException(
          "Expected single quote or double quote to begin attribute value, found '" +
          CharFunction.toString(ch) + "'.");
    }
    quote = ch;
    
    final CharBuffer buffer = this.buffer;
    buffer.clear();
    
    while (true) {
      ch = read();
      if (ch == quote) break;
      if (ch == '&') {
        unread(ch);
        buffer.add(readXChar());
      } else buffer.add(ch);
    }
    
    return buffer.toString();
  }

  /**
   * A character other than '&' is returned unchanged. After 'a', a following 'm' means &amp; and
   * anything else must spell &apos;. Unknown entities throw.
   */
  private char readXChar() {
    // Returns the character unchanged unless it is '&', in which case the entity name that follows
    // picks the decoded character.
    char ch = read();
    
    if (ch == '&') {
      ch = read();
      
      if (ch == 'a') {
        if (readMatch('m', false)) {
          expectNext('p', false);
          expectNext(';', false);
          ch = '&';
        } else {
          expectNext('p', false);
          expectNext('o', false);
          expectNext('s', false);
          expectNext(';', false);
          ch = '\'';
        }
      } else if (ch == 'l') {
        expectNext('t', false);
        expectNext(';', false);
        ch = '<';
      } else if (ch == 'g') {
        expectNext('t', false);
        expectNext(';', false);
        ch = '>';
      } else if (ch == 'q') {
        expectNext('u', false);
        expectNext('o', false);
        expectNext('t', false);
        expectNext(';', false);
        ch = '"';
      } else if (ch == '#') {
        ch = readXHash();
      } else {
        throw getException("Invalid xml character escape.");
      }
    }
    
    return ch;
  }

  /**
   * Reads digits after "&#" up to ';', in hex when an 'x' comes first. For "&#x41;", value goes 4,
   * then 4*16+1=65, which is 'A'. The check after each digit stops value at 0x10FFFF, so the
   * multiplication cannot overflow; "&#;" yields 0.
   */
  private char readXHash() {
    int value = 0;
    int nextChar;
    boolean hex = readMatch('x', false);
    
    do {
      nextChar = read();

      if (nextChar >= 0x30 && nextChar <= 0x39) value = (value * (hex ? 16 : 10)) + (nextChar - 0x30);
      else if (nextChar >= 0x61 && nextChar <= 0x66 && hex) value = (value * 16) + (nextChar - 0x61 + 10);
      else if (nextChar >= 0x41 && nextChar <= 0x46 && hex) value = (value * 16) + (nextChar - 0x41 + 10);
      else if (nextChar == 0x3b) break;
      else throw getException(
        "Unexpected character '" + CharFunction.toString((char) nextChar) +
        "' in xml character entity.");

      if (value > 0x10ffff) {
        throw getException("Illegal value in xml character entity.");
      }
    } while (true);

    // Supplementary code points: the lead surrogate goes straight into the buffer.
    if (value >= 0x10000) {
      // Splits into a UTF-16 pair. For &#x1F600;, s1 = 0xF600, lead = 0x3D + 0xD800 = 0xD83D and
      // trail = 0x200 + 0xDC00 = 0xDE00. The trail is returned so the caller adds it right after
      // the lead.
      int s1 = value - 0x10000;
      int lead = (s1 / 0x400) + 0xd800;
      int trail = (s1 % 0x400) + 0xdc00;
      
      // Written into this.buffer, the same buffer that nextChild and readValue append the returned
      // trail to.
      buffer.add((char) (lead & 0xffff));
      value = trail;
    }

    return (char) (value & 0xffff);
  }

  /**
   * Returns the instruction with its "<?" and "?>" delimiters, which is what lets nextChild test
   * for the "<?xml " prefix.
   */
  private String readXmlPI() {
    char ch;
    CharBuffer buffer = this.buffer;

    buffer.clear();
    buffer.append("<?");
    
    while (true) {
      ch = read();
      if (ch == '?' && readMatch('>', false)) break;
      buffer.add(ch);
    }
    buffer.append("?>");
    return buffer.toString();
  }

  public void setDeclaration(String declarationShadow) {
    declaration_ = declarationShadow;
  }
  
  private static final String EXPECTED_ROOT = "Expected root element.";
  
  /**
   * Set by the factories once the root start tag is read; nextChild then rejects any later xml
   * declaration.
   */
  private boolean hasRoot = false;
  
  public void setRootElement(XmlElement elementShadow) {
    rootElement_ = elementShadow;
  }
  
  private XmlElement rootElement_;

  public XmlElement getRootElement() { return (XmlElement) CheckProperty.isDefined(this, "rootElement", rootElement_); }

  public static XmlParser startDocument(CharStream cs) {
    return startDocument(cs, false);
  }
  
  /**
   * Reads only the root start tag; the caller continues with nextChild or readChildren on
   * getRootElement.
   */
  public static XmlParser startDocument(CharStream cs, boolean mixed) {
    XmlParser parser = newParser(cs, mixed);
    
    XmlElement elem = parser.nextChildElement(new XmlElement(), false);
    if (elem == null) throw parser.getException(EXPECTED_ROOT);
    parser.setRootElement(elem);
    parser.hasRoot = true;

    return parser;
  }
  
  public static XmlParser startElement(CharStream cs) {
    return startElement(cs, false);
  }

  /**
   * As startDocument, but the parser is element-only, so an xml declaration before the root
   * throws.
   */
  public static XmlParser startElement(CharStream cs, boolean mixed) {
    XmlParser parser = newElementParser(true, cs, mixed);
    
    XmlElement elem = parser.nextChildElement(new XmlElement(), false);
    if (elem == null) throw parser.getException(EXPECTED_ROOT);
    parser.setRootElement(elem);
    parser.hasRoot = true;

    return parser;
  }
  
  public static XmlElement static_parseElement(CharStream stream) {
    return static_parseElement(stream, false);
  }
  
  /**
   * Parses a whole element tree and returns the element rather than a document; no xml declaration
   * is allowed.
   */
  public static XmlElement static_parseElement(CharStream stream, boolean mixed) {
    XmlParser parser = newElementParser(true, stream, mixed);
    
    XmlElement elem = parser.nextChildElement(new XmlElement(), false);
    if (elem == null) throw parser.getException(EXPECTED_ROOT);
    parser.setRootElement(elem);
    parser.hasRoot = true;
    parser.readChildren(elem);

    return elem;
  }

  /**
   * Must be given the character just read, since '\n' lowers the line count.
   */
  private void unread(char ch) {
    stream.undoRead(ch);
    if (ch == '\n') --line;
  }

  private static XmlParser newParser(CharStream stream, boolean mixed) {
    XmlParser trait = new XmlParser();
    trait.stream = stream;
    trait.mixed = mixed;
    return trait;
  }

  private static XmlDocument newDocument(XmlElement elem, String declaration) {
    XmlDocument trait = new XmlDocument();
    trait.setRootElement(elem);
    trait.setDeclaration(declaration);
    return trait;
  }

  private static XmlName newName(String prefixlessShadow) {
    XmlName trait = new XmlName();
    trait.setLocalName(prefixlessShadow);
    return trait;
  }
 
  private static XmlName newQualifiedName(String shadowPrefixlessShadow, String shadowShadowPrefix, String fullNameShadow) {
    XmlName trait = new XmlName();
    trait.setLocalName(shadowPrefixlessShadow);
    trait.setPrefix(shadowShadowPrefix);
    trait.setFullName(fullNameShadow);
    return trait;
  }

  private static XmlParser newElementParser(boolean value, CharStream stream, boolean mixed) {
    XmlParser trait = new XmlParser();
    trait.elementOnly = value;
    trait.stream = stream;
    trait.mixed = mixed;
    return trait;
  }
}
