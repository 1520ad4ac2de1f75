/*
 * Validates and repairs OData simple identifiers and dotted namespaces in CSDL metadata. check
 * walks a value code point by code point: the first must be an underscore, letter or letter
 * number, and the rest may be letters, letter numbers, digits, marks, connector punctuation or
 * format characters. checkNamespace splits a value on dots and runs check on each part. A
 * violation throws through the parser, or becomes a warning when the parser's options include
 * CsdlOption.DISABLE_NAME_VALIDATION. fix and fixNamespace do not report anything; they rewrite a
 * string into an acceptable form.
 */
package com.sap.client.odata.v4.csdl;

import com.sap.client.odata.v4.StringList;
import com.sap.client.odata.v4.core.CharBuffer;
import com.sap.client.odata.v4.core.CharFunction;
import com.sap.client.odata.v4.core.IntFunction;
import com.sap.client.odata.v4.core.ObjectFunction;
import com.sap.client.odata.v4.core.StringDefault;
import com.sap.client.odata.v4.core.StringFunction;
import com.sap.client.odata.v4.core.UTF16;
import com.sap.client.odata.v4.core.UnicodeClass;
import com.sap.client.odata.v4.xml.XmlElement;

public abstract class CsdlIdentifier {
  static void check(CsdlParser parser, XmlElement element, String name, String value) {
    CsdlIdentifier.check(parser, element, name, value, null);
  }

  static void check(CsdlParser parser, XmlElement element, String name, String value, String value2) {
    int options = parser.getCsdlOptions();
    // value2, when given, is only what the error message quotes; checkNamespace passes the whole
    // namespace here while value is a single part, so the message shows the full name.
    String identifier = StringDefault.ifNull(value2, value);
    // An empty value always throws, and is never downgraded to a warning, because the options are
    // not consulted before this point.
    if (value.length() == 0) {
      throw CsdlException.withMessage(CharBuffer.join4(CharBuffer.join2("Invalid empty " , ObjectFunction.toString(element)), " ", name, "."));
    }

    int i = 0;
    int n = value.length();
    boolean isFirst = true;
    while (i < n) {
      int c = value.charAt(i);
      // A valid surrogate pair is merged into one code point and i skips the low half, so
      // supplementary letters are classified correctly; a lone surrogate is classified as its own
      // char value.
      if (UTF16.isHighSurrogate((char)c) && i + 1 < n) {
        char low = value.charAt(i + 1);
        if (UTF16.isLowSurrogate(low)) {
          c = UTF16.combineHighLow((char)c, low);
          i = i + 1;
        }
      }
      String errorMessage = null;
      if (isFirst) {
        if (!CsdlIdentifier.isValidLeadingCharacter(c)) {
          errorMessage = CharBuffer.join2(CharBuffer.join5("Invalid identifier leading character ", CsdlIdentifier.showInvalidCharacter(c), " in ", element.getLocalName(), " "), CharBuffer.join5(name, "=\"", identifier, "\".", CsdlIdentifier.seeTypeDefinition()));
        }
      }
      else if (!CsdlIdentifier.isValidCharacter(c)) {
          errorMessage = CharBuffer.join2(CharBuffer.join5("Invalid identifier character ", CsdlIdentifier.showInvalidCharacter(c), " in ", element.getLocalName(), " "), CharBuffer.join5(name, "=\"", identifier, "\".", CsdlIdentifier.seeTypeDefinition()));
      }
      if (errorMessage != null) {
        // Without the relaxation flag the first bad character aborts parsing. With it, one warning
        // is issued and the method returns, so later bad characters in the same value go
        // unreported; for "1a-b" only the leading '1' is mentioned.
        if ((options & CsdlOption.DISABLE_NAME_VALIDATION) == 0) {
          throw parser.errorWithElement(element, errorMessage);
        }
        else {
          parser.warn(CharBuffer.join3(errorMessage, " The service metadata is not compliant with the OData specification, but identifier validation has been relaxed by the caller.", " Invalid identifiers could result in client/server interoperability issues. Recommendation: request an updated service metadata with valid identifiers."));
          return;
        }
      }
      isFirst = false;
      i = i + 1;
    }

  }

  static void checkNamespace(CsdlParser parser, XmlElement element, String name, String value) {
    StringList parts = StringList.split(value, ".");
    if (parts.length() == 0) {
      throw parser.errorWithElement(element, CharBuffer.join2(CharBuffer.join4("Invalid empty ", name, " in ", ObjectFunction.toString(element)), "."));
    }
    int i = 0;
    int n = parts.length();
    while (i < n) {
      String part = parts.get(i);
      // A zero-length part, such as the one between the adjacent dots in "A..B", is rejected
      // before any part is checked as an identifier.
      if (part.length() == 0) {
        throw parser.errorWithElement(element, CharBuffer.join9("Invalid empty ", name, " part in ", element.getLocalName(), " ", name, "=\"", value, "\"."));
      }
      CsdlIdentifier.check(parser, element, name, part, value);
      i = i + 1;
    }

  }

  /**
   * Strips invalid leading and trailing chars, then replaces each remaining invalid char with '_';
   * surrogate chars are never removed or replaced, since validity is judged per char here.
   * Example: "-9ab c!" loses '-' and '9' (a digit cannot lead), then loses the trailing '!', and
   * becomes "ab_c". An input left empty, such as "--", returns "_".
   */
  public static String fix(String value) {
    while (value.length() != 0) {
      char firstChar = value.charAt(0);
      if (!UTF16.isSurrogate(firstChar) && !CsdlIdentifier.isValidLeadingCharacter(firstChar)) {
        value = StringFunction.slice(value, 1);
      }
      else {
        break;
      }
    }
    while (value.length() != 0) {
      char lastchar = value.charAt(value.length() - 1);
      if (!UTF16.isSurrogate(lastchar) && !CsdlIdentifier.isValidCharacter(lastchar)) {
        value = StringFunction.slice(value, 0, -1);
      }
      else {
        break;
      }
    }
    int i = 0;
    int n = value.length();
    CharBuffer tmp = new CharBuffer(n);
    while (i < n) {
      char c = value.charAt(i);
      if (!UTF16.isSurrogate(c) && !CsdlIdentifier.isValidCharacter(c)) {
        tmp.add('_');
      }
      else {
        tmp.add(c);
      }
      i = i + 1;
    }
    return StringDefault.ifEmpty(tmp.toString(), "_");
  }

  /**
   * Treats '/' as a separator like '.', drops empty segments, repairs each segment with fix and
   * rejoins with dots, so "a/b..c-" becomes "a.b.c".
   */
  public static String fixNamespace(String namespaceName) {
    namespaceName = StringFunction.replaceAll(namespaceName, "/", ".");
    StringList nameSegments = StringList.split(namespaceName, ".").dropEmpty();
    int i = 0;
    int n = nameSegments.length();
    while (i < n) {
      nameSegments.set(i, CsdlIdentifier.fix(nameSegments.get(i)));
      i = i + 1;
    }
    return nameSegments.join(".");
  }

  private static boolean isValidCharacter(int c) {
    return UnicodeClass.isL(c) || UnicodeClass.isNl(c) || UnicodeClass.isNd(c) || UnicodeClass.isMn(c) || UnicodeClass.isMc(c) || UnicodeClass.isPc(c) || UnicodeClass.isCf(c);
  }

  private static boolean isValidLeadingCharacter(int c) {
    return c == '_' || UnicodeClass.isL(c) || UnicodeClass.isNl(c);
  }

  private static String showInvalidCharacter(int c) {
    // Printable ASCII characters are shown quoted, others as U+ code points.
    if (c > 32 && c < 127) {
      return CharBuffer.join2(CharBuffer.join2("'", CharFunction.toString((char)(c & 65535))), "'");
    }
    else {
      return IntFunction.unicodePlus(c);
    }
  }

  private static String seeTypeDefinition() {
    return " See the definition of TSimpleIdentifier in the OData EDM XML Schema (http://docs.oasis-open.org/odata/odata/v4.0/os/schemas/edm.xsd).";
  }
}
