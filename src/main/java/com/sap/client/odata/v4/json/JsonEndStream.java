/*
 * Single shared end-of-input token with type code 10, exposed as TOKEN.
 */
package com.sap.client.odata.v4.json;

class JsonEndStream extends JsonToken
{
  public int getType()
  {
    return 10;
  }

  public String toString()
  {
    return "(end-of-stream)";
  }

  public static final JsonToken TOKEN = new JsonEndStream();
  private JsonEndStream()
  {
  }
}
