/*
 * Single shared '}' token with type code 9, exposed as TOKEN.
 */
package com.sap.client.odata.v4.json;

class JsonEndObject extends JsonToken
{
  public int getType()
  {
    return 9;
  }

  public String toString()
  {
    return "}";
  }

  public static final JsonToken TOKEN = new JsonEndObject();
  private JsonEndObject()
  {
  }
}
