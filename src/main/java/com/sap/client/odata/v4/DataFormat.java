/*
 * Maps the integer format codes ATOM, JSON, HTML, TEXT and XML to short names and media types. It
 * also picks a format from an Accept header by substring search. Codes other than these five make
 * `getName` and `mediaType` throw through `bad`.
 */
package com.sap.client.odata.v4;

import com.sap.client.odata.v4.core.CharBuffer;
import com.sap.client.odata.v4.core.IntFunction;
import com.sap.client.odata.v4.core.StringFunction;
import com.sap.client.odata.v4.core.UndefinedException;
import com.sap.client.odata.v4.core.UnexpectedException;

/**
 * A protocol focusing on the representation of OData data.
 */
public abstract class DataFormat {

   /**
    * Declared to return an exception but always throws it, so callers can write "throw
    * bad(format)" and satisfy the compiler.
    */
   static UndefinedException bad ( int format ) {
      throw UndefinedException.withMessage(CharBuffer.join2("Bad format: ", IntFunction.toString(format)));
   }

   /**
    * For internal use only, to name protocol formats.
    *
    * @param   format  the format code.
    *
    * @return  not <code>null</code>.
    */
   public static String getName ( int format ) {
      switch ( format ) {
      case ATOM: return "atom";
      case HTML: return "html";
      case JSON: return "json";
      case TEXT: return "text";
      case XML: return "xml";
      }
      // Reached for any code outside 1 to 5; for example, getName(0) throws "Bad format: 0".
      throw bad(format);
   }

   /**
    * For internal use only, to obtain the media type of a format.
    *
    * @param   format  the format code.
    *
    * @return  not <code>null</code>.
    */
   public static String mediaType ( int format ) {
      switch ( format ) {
      case ATOM: return "application/atom+xml;charset=utf-8";
      case HTML: return "text/html;charset=utf-8";
      case JSON: return "application/json;charset=utf-8";
      case TEXT: return "text/plain;charset=utf-8";
      case XML: return "application/xml;charset=utf-8";
      }
      throw bad(format);
   }

   static int parseAccept ( String accept ) {
      // With no explicit default, a null header yields JSON.
      return parseAccept(accept, JSON);
   }

   static int parseAccept ( String accept, int defaultFormat ) {
      String deflated;
      if ( accept == null ) {
         return defaultFormat;
      }
      // Lowercased so that "Application/JSON" matches "json".
      deflated = StringFunction.toLowerCase(accept);
      // The tests run in a fixed order and the first hit wins. "application/atom+xml" returns ATOM
      // because atom is tested before xml. "application/xml, application/json" returns JSON
      // whatever the order or q-values.
      if ( StringFunction.indexOf(deflated, "json") != -1 ) {
         return JSON;
      }
      if ( StringFunction.indexOf(deflated, "atom") != -1 ) {
         return ATOM;
      }
      if ( StringFunction.indexOf(deflated, "html") != -1 ) {
         return HTML;
      }
      if ( StringFunction.indexOf(deflated, "xml") != -1 ) {
         return XML;
      }
      if ( StringFunction.indexOf(deflated, "text") != -1 ) {
         return TEXT;
      }
      // A header with none of the substrings, such as "image/png", returns the default.
      return defaultFormat;
   }

   static UnexpectedException unexpected ( int format ) {
      // An unknown code makes getName throw first, so the caller sees "Bad format" rather than
      // "Unexpected format".
      throw UnexpectedException.withMessage(
         CharBuffer.join2("Unexpected format: ", getName(format))
      );
   }

   /**
    * The values do not follow declaration order: JSON is 2 and HTML is 3.
    */
   public static final int ATOM = 1;
   public static final int HTML = 3;
   public static final int JSON = 2;
   public static final int TEXT = 4;
   public static final int XML = 5;
}
