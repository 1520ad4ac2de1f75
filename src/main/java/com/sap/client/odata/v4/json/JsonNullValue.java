/*
 * Single shared null token, type code 0, exposed as TOKEN; readElement turns it into Java null.
 */
package com.sap.client.odata.v4.json;

class JsonNullValue extends JsonToken
{
  public int getType()
  {
    return 0;
  }

  public String toString()
  {
    return "null";
  }

  public static final JsonToken TOKEN = new JsonNullValue();
  private JsonNullValue()
  {
  }
}
