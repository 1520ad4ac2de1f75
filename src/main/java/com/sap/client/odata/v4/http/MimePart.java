/*
 * Holds one part of a MIME multipart body as parsed headers plus the text after the blank line.
 * isMultipart checks a Content-Type header, parse turns a single application/http part into a
 * MimePart, and parseList splits a multipart/mixed payload on its boundary into a MimePartList.
 * Both parse methods split headers from content at the first CRLF CRLF and hand the header text to
 * HttpHeaders.parse.
 */
package com.sap.client.odata.v4.http;

import com.sap.client.odata.v4.StringList;
import com.sap.client.odata.v4.core.CharBuffer;
import com.sap.client.odata.v4.core.CheckProperty;
import com.sap.client.odata.v4.core.StringFunction;

public class MimePart {

  /**
   * Defaults to the empty string; headers stays null until set, and getHeaders then fails through
   * CheckProperty.
   */
  private String content ;

  private HttpHeaders headers ;

  // -------------------------------------------------------------------------

  public MimePart(){
    content = ""; 
  }

  public String getContent (){
    return content;
  }

  public HttpHeaders getHeaders (){
    return (HttpHeaders) CheckProperty.isDefined(this,"headers",headers);
  }

  // -------------------------------------------------------------------------

  /**
   * Checks if headers indicate a MIME multipart document.
   **/
  public static boolean isMultipart (HttpHeaders headers){
    String contentType = headers.get("Content-Type");
    if (contentType == null) {
      throw HttpException.withMessage("Missing Content-Type in MIME document.");
    }
    // The test is a case-insensitive substring match, so 'Multipart/Mixed; boundary=x' counts as
    // multipart.
    return StringFunction.includes(StringFunction.toLowerCase(contentType),"multipart/mixed");
  }

  /**
   * Parses a single HTTP part contained in a multipart document.
   * The {@code part} must contain a {@code gap} between headers and content.
   **/
  public static MimePart parse (HttpHeaders headers,String part){
    String contentType = headers.get("Content-Type");
    if (contentType == null) {
      throw HttpException.withMessage("Missing Content-Type in MIME part.");
    }
    if (!StringFunction.includes(StringFunction.toLowerCase(contentType),"application/http")) {
      throw HttpException.withMessage("Expected Content-Type of 'application/http' in MIME part, found '" + contentType + "'.");
    }

    // Content starts 4 characters past the match, skipping CRLF CRLF: for 'A: b\r\n\r\nbody',
    // partEnd is 4, the headers are 'A: b' and the content is 'body'.
    int partEnd = StringFunction.indexOf(part,"\r\n\r\n");
    if (partEnd == -1) {
      throw HttpException.withMessage("Missing gap between headers and content in HTTP part.");
    }
    HttpHeaders partHeaders = new HttpHeaders();
    partHeaders.parse(StringFunction.substring(part,0,partEnd),null);
    return create(partHeaders,StringFunction.substring(part,partEnd + 4));
  }

  /**
   * Parse flat multipart document using generic MIME rules.
   **/
  public static MimePartList parseList (HttpHeaders headers,String payload){
    String contentType = headers.get("Content-Type");
    if (contentType == null) {
      throw HttpException.withMessage("Missing Content-Type in MIME document.");
    }
    if (!StringFunction.includes(StringFunction.toLowerCase(contentType),"multipart/mixed")) {
      throw HttpException.withMessage(CharBuffer.join2("Expected multipart/mixed Content-Type, found: ",contentType));
    }
    String contentBoundary = MimeType.getParameter(contentType,"boundary");
    if (contentBoundary == null) {
      throw HttpException.withMessage("Missing Content-Type boundary in MIME document.");
    }
    // The text before the first delimiter ends up at index 0, which the loop skips by starting at
    // 1. The closing delimiter '--boundary--' leaves a piece starting with '--', which stops the
    // loop, so any text after it is dropped.
    StringList  parts = StringList.split(payload,CharBuffer.join2("--",contentBoundary));
    int length = parts.length();
    MimePartList result = new MimePartList();
    for (int i = 1; i<length;i++){
      String part = parts.get(i);
      if (StringFunction.startsWith(part, "--")) {
        break;
      }
      // In a payload laid out per MIME, each piece begins with the CRLF after its delimiter. A
      // part with no headers therefore gives partEnd 0 and an empty header block.
      int partEnd = StringFunction.indexOf(part,"\r\n\r\n");
      if (partEnd == -1) {
        throw HttpException.withMessage("Missing gap between headers and content in MIME part.");
      }
      HttpHeaders partHeaders = new HttpHeaders();
      partHeaders.parse(StringFunction.substring(part,0,partEnd),null);
      MimePart payloadPart = create(partHeaders,StringFunction.substring(part,partEnd + 4));
      result.add(payloadPart);
    }
    return result;
  }

  public void setContent(String value){
    content = value;
  }

  public void setHeaders(HttpHeaders value){
    headers = value;
  }

  // -------------------------------------------------------------------------

  /**
   * Creates a MIME part from headers and content.
   **/
  private static MimePart create (HttpHeaders headers,String content){
    MimePart object = new MimePart();
    object.setHeaders(headers);
    object.setContent(content);
    return object;
  }

}
