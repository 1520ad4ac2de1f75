/*
 * Constants for two UTF-8 text MIME types, plus a helper that pulls a named parameter out of a
 * Content-Type value.
 */
package com.sap.client.odata.v4.http;

import com.sap.client.odata.v4.core.CharBuffer;
import com.sap.client.odata.v4.core.StringFunction;

public abstract class MimeType {

  public final static String TEXT_HTML =  "text/html;charset=utf-8";

  public final static String TEXT_PLAIN = "text/plain;charset=utf-8";

  /**
   * Gets a named parameter from a MIME type value, ignoring spaces.
   **/
  public static String  getParameter(String value,String name){
    value = StringFunction.replaceAll(value," ","");
    String asLower = StringFunction.toLowerCase(value);
    // Spaces are removed and the search runs on a lowercased copy, so name must be given in
    // lowercase, but the value is cut from the original-case string. For 'multipart/mixed;
    // boundary=AbC' and 'boundary', the value starts 10 characters after the match at ';boundary='
    // and runs to the next ';' or the end, giving 'AbC'. Quotes around a value are kept.
    int startPos = StringFunction.indexOf(asLower,CharBuffer.join3(";",name,"="));
    boolean include = (startPos != -1);
     if (include) {
       int startValuePos = startPos + 2 + name.length();
       int endValuePos = StringFunction.indexOf(asLower,";",startValuePos);
       if (endValuePos != -1) {
         return StringFunction.substring(value,startValuePos,endValuePos);
       } else {
         return StringFunction.substring(value,startValuePos);
       }
     } else {
       return null;
     }
  }

}
