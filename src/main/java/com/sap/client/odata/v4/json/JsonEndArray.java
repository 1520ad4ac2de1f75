/*
 * Single shared ']' token with type code 7, exposed as TOKEN.
 */
package com.sap.client.odata.v4.json;

class JsonEndArray extends JsonToken
{
  public int getType()
  {
    return 7;
  }

  public String toString()
  {
    return "]";
  }

  public static final JsonToken TOKEN = new JsonEndArray();
  private JsonEndArray()
  {
  }
}
