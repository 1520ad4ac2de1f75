package com.sap.client.odata.v4.http;

import com.sap.client.odata.v4.core.UndefinedException;

public abstract class HttpVersion {

 /**
  * Constants for HTTP version numbers
 **/
  public static final int HTTP_1_0 = 10;
  public static final int HTTP_1_1 = 11;

  /**
   * Converts version number (10 or 11) to its HTTP/1.x display representation.
  **/
  public static String getName (final int version){
    // Versions are coded as major*10+minor. Any value other than 10 or 11 throws
    // UndefinedException.
    switch (version){
    case HTTP_1_0 : {
      return "HTTP/1.0";
    }
    case HTTP_1_1 : {
      return "HTTP/1.1";
    }
    default: throw new UndefinedException();
    }
  }

}
